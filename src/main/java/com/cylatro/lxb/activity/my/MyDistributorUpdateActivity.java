/*
 * Lets the user edit an existing distributor's contact name, phone and password, then posts the
 * changes to the server. onCreate inflates the form, binds the views, fills them from the
 * MyDistributor passed in the intent and wires the two header buttons. The right button validates
 * the input in a fixed order and, if every check passes, calls getDate, which shows a progress
 * dialog and queues a Volley POST. The response handler reports the outcome with a toast; on
 * success it returns result code 1956 and closes the screen. The distributor and the edit texts
 * are shared state that the request reads again when it builds its parameters.
 */
package com.cylatro.lxb.activity.my;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.my.MyDistributor;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyDistributorUpdateActivity extends BaseActivity{
	@InjectView(R.id.top_function_right)
	TextView top_right;
	@InjectView(R.id.top_title)
	TextView top_title;
	@InjectView(R.id.top_function_left)
	FontAwesomeText top_left;
	@InjectView(R.id.my_distributor_edtext_username)
	EditText edtext_username;
	@InjectView(R.id.my_distributor_edtext_name)
	EditText edtext_name;
	@InjectView(R.id.my_distributor_edtext_phone)
	EditText edtext_phone;
	@InjectView(R.id.my_distributor_edtext_passwd)
	EditText edtext_passwd;
	@InjectView(R.id.my_distributor_edtext_passwdtwo)
	EditText edtext_passwdtwo;
	
	@InjectView(R.id.my_distributor_layout_username)
	View layout_username;
	@InjectView(R.id.my_distributor_layout_name)
	View layout_name;
	@InjectView(R.id.my_distributor_layout_phone)
	View layout_phone;
	@InjectView(R.id.my_distributor_layout_passwd)
	View layout_passwd;
	@InjectView(R.id.my_distributor_layout_passwdtwo)
	View layout_passwdtwo;
	

	/**
	 * Volley queue obtained once in onCreate and used by getDate to send the update.
	 */
	RequestQueue queue;
	/**
	 * Set in onCreate from the intent extra; its staff id identifies the record in every update
	 * request.
	 */
	MyDistributor distributor;
	/**
	 * Created anew on each submission in getDate and dismissed on every response and error path.
	 */
	ProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sec_my_distributor_add);
		// Must follow setContentView, because the lookups search the inflated layout; every field
		// access below depends on it.
		ButterKnife.inject(this);
		top_right.setText(getResources().getText(R.string.add2));
		queue= VolleyQuery.getQueue(this);
		Intent intent=getIntent();
		intview();
		top_title.setText(getResources().getText(R.string.add3));
		// Precondition: the intent must carry a serializable MyDistributor under the key
		// "distributor", since the lines below read from it directly.
		distributor=(MyDistributor)intent.getSerializableExtra("distributor");
		edtext_username.setText(distributor.getStaff_name());
		// The username is shown read-only and is not among the parameters that getParams sends.
		edtext_username.setEnabled(false);
		edtext_name.setText(distributor.getStaff_real_name());
		edtext_phone.setText(distributor.getStaff_partner_phonenum());
		// Both password fields start with the same value, so the confirmation check passes when
		// the user leaves them untouched, and getParams then omits pwd.
		edtext_passwd.setText("123456");
		edtext_passwdtwo.setText("123456");
		
		
		top_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String edtext_phone2=edtext_phone.getText().toString();
				String edtext_name2=edtext_name.getText().toString();
				String edtext_passwd2=edtext_passwd.getText().toString();
				String edtext_passwdtwo2=edtext_passwdtwo.getText().toString();
				
				Pattern p = null;
				Matcher m = null;
				 // find() searches for a substring: a leading 1, then 3, 5 or 8, then nine more
				 // digits, for eleven digits in all.
				 p = Pattern.compile("[1][358]\\d{9}"); 
				 m = p.matcher(edtext_phone2); 
				// The checks run in order, and the first failure shows its toast and returns, so
				// each tap shows at most one message.
				if(edtext_name2==null||edtext_name2.equals("")){
		    		Toast.makeText(MyDistributorUpdateActivity.this, getResources().getText(R.string.toast3), Toast.LENGTH_SHORT).show();
		    		return;
				}else if(edtext_phone2==null||edtext_phone2.equals("")){
		    		Toast.makeText(MyDistributorUpdateActivity.this, getResources().getText(R.string.toast4), Toast.LENGTH_SHORT).show();
		    		return;
				}else if(edtext_phone2!=null&&!edtext_phone2.equals("")&&edtext_phone2.length()>=12){
		    		Toast.makeText(MyDistributorUpdateActivity.this, getResources().getText(R.string.ForwdPasswdActivity2), Toast.LENGTH_SHORT).show();
		    		return;
				}else if(!m.find()){
					Toast.makeText(MyDistributorUpdateActivity.this, getResources().getText(R.string.ForwdPasswdActivity2), Toast.LENGTH_SHORT).show();
					return;
				}else if(edtext_passwd2==null||edtext_passwd2.equals("")){
		    		Toast.makeText(MyDistributorUpdateActivity.this, getResources().getText(R.string.toast5), Toast.LENGTH_SHORT).show();
		    		return;
				}else if(edtext_passwd2.length()<6){
					Toast.makeText(MyDistributorUpdateActivity.this, getResources().getText(R.string.RedisterSettingActivity2), Toast.LENGTH_SHORT).show();
		    		return;
				}else if(!edtext_passwd2.equals(edtext_passwdtwo2)){
					Toast.makeText(MyDistributorUpdateActivity.this, getResources().getText(R.string.RedisterSettingActivity3), Toast.LENGTH_SHORT).show();
		    		return;
				}
				getDate();
				
			
			}
		});
		
		top_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	/**
	 * Each edit text switches its own wrapper layout's background to bg1 when it gains focus and
	 * back to bg2 when it loses focus.
	 */
	public void intview(){
		  edtext_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
              if(hasFocus){
           	   layout_username.setBackgroundResource(R.mipmap.bg1);
              }else{
           	   layout_username.setBackgroundResource(R.mipmap.bg2);
              } 
          }
      });
	  edtext_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
              if(hasFocus){
           	   layout_name.setBackgroundResource(R.mipmap.bg1);
              }else{
           	   layout_name.setBackgroundResource(R.mipmap.bg2);
              } 
          }
      });
	  edtext_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
              if(hasFocus){
           	   layout_phone.setBackgroundResource(R.mipmap.bg1);
              }else{
           	   layout_phone.setBackgroundResource(R.mipmap.bg2);
              } 
          }
      });
	  edtext_passwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
              if(hasFocus){
           	   layout_passwd.setBackgroundResource(R.mipmap.bg1);
              }else{
           	   layout_passwd.setBackgroundResource(R.mipmap.bg2);
              } 
          }
      });
	  edtext_passwdtwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
              if(hasFocus){
           	   layout_passwdtwo.setBackgroundResource(R.mipmap.bg1);
              }else{
           	   layout_passwdtwo.setBackgroundResource(R.mipmap.bg2);
              } 
          }
      });
	}
	
	/**
	 * getParams runs when Volley sends the request, so the parameters reflect the field values at
	 * that moment, not at the time of the tap.
	 */
	public void getDate(){
    	//显示进度条
		dialog =new ProgressDialog(this);
		dialog.setMessage("正在处理中请稍后…");
		dialog.show();
    	String reqUrl = ConfigStr.api_base + "myself/setDistributor";
		StringUTF8Request request= new StringUTF8Request(Request.Method.POST, reqUrl,new Response.Listener<String>() {
			public void onResponse(String response) {
				try {
					// The body is Base64 text. The decoded bytes become a String in the platform
					// default charset and are parsed as JSON. The "RS100053" entry is then parsed
					// again as its own JSON to get error_code.
					byte[] as = Base64.decode(response, Base64.DEFAULT); 
					String res=new String(as);
					Log.d("result_disiltuber_upd", res);
					String data=new JSONObject(res).getString("RS100053");
					String error_code=new JSONObject(data).getString("error_code");
					Log.d("error_code", error_code);
					// error_code is compared as a string. "0" means success, and "4005" has its
					// own message. "-1" and any other value share the text_my_news8 message.
					if(error_code.equals("0")){
						Toast.makeText(MyDistributorUpdateActivity.this, getResources().getText(R.string.text_my_news7), Toast.LENGTH_SHORT).show();
						// setResult is called before finish so that the calling activity receives
						// 1956 in onActivityResult.
						setResult(1956);
						dialog.dismiss();
						finish();
					}else if(error_code.equals("-1")){
						dialog.dismiss();
						Toast.makeText(MyDistributorUpdateActivity.this, getResources().getText(R.string.text_my_news8), Toast.LENGTH_SHORT).show();
					}else if(error_code.equals("4005")){
						dialog.dismiss();
						Toast.makeText(MyDistributorUpdateActivity.this, getResources().getText(R.string.text_my_news11), Toast.LENGTH_SHORT).show();
					}else{
						dialog.dismiss();
						Toast.makeText(MyDistributorUpdateActivity.this, getResources().getText(R.string.text_my_news8), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(MyDistributorUpdateActivity.this, getResources().getText(R.string.text_my_news8), Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			}
		}, new Response.ErrorListener() {
			// Called for network and HTTP failures; it dismisses the dialog so the form can be
			// resubmitted.
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Toast.makeText(MyDistributorUpdateActivity.this, getResources().getText(R.string.text_my_news8), Toast.LENGTH_SHORT).show();
			}
		}
		) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Each request carries a single AUTHCODE header with a fixed value.
				Map<String, String> ret = new HashMap<String, String>();
				ret.put("AUTHCODE", "YOUR_AUTHCODE");
				return ret;
			}
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// The company id comes from an application-wide static field of BaseApplication.
				map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
				map.put("staffid", distributor.getStaff_id());
				// The name is trimmed. The phone is sent as typed, which validation has already
				// restricted to exactly eleven characters.
				map.put("contacts", edtext_name.getText().toString().trim());
				map.put("phone", edtext_phone.getText().toString());
				// "123456" is the placeholder shown in the form; only send a changed password
				if(edtext_passwd.getText()!=null&&!edtext_passwd.getText().toString().equals("123456")){
					map.put("pwd", edtext_passwd.getText().toString());
				}
				// only the parameter names are logged, the values hold the password and contact data
				Log.d("map_update", map.keySet().toString());
				return map;
			}
		};
		// Adding the request to the queue starts it asynchronously, and Volley delivers the
		// callbacks on the main thread by default.
		queue.add(request);
    }
}
