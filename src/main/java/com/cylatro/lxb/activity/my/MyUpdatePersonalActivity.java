/*
 * Edits one text field of the staff profile, chosen by the intent extra type: "people" for the
 * real name, "shopname" for the department name and "adress" for the address. onCreate fills the
 * edit box from the CompanyInfo extra and makes the top-right button call sendData. sendData shows
 * a progress dialog and posts the edited text to the myself/setStaff endpoint. The same type
 * string is checked three times, when prefilling, when choosing the request parameter and when
 * saving the reply, so the three chains must stay in step. On success the new value is stored in
 * BaseApplication and UserDAO, and the activity finishes.
 */
package com.cylatro.lxb.activity.my;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import com.cylatro.lxb.db.login.UserDAO;
import com.cylatro.lxb.po.my.CompanyInfo;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUpdatePersonalActivity extends BaseActivity {
    @InjectView(R.id.top_function_right) TextView top_right;//右边文字出触发事件
    @InjectView(R.id.top_title) TextView top_title;//标题
    @InjectView(R.id.top_function_left) FontAwesomeText top_left;//返回按钮

    @InjectView(R.id.my_update_edtext) EditText update_edtext;
    @InjectView(R.id.my_update_text_endnews) TextView text_endnews;
    RequestQueue queue;
    ProgressDialog dialog;
    UserDAO userDAO;
    /**
     * One of "people", "shopname" or "adress". equals is called on it, so the launching intent
     * must supply it. Any other value leaves the edit box empty and sends only the staff and
     * company ids.
     */
    String type;
    /**
     * Read only in onCreate, and only for the three known types, which call its getters without a
     * null check.
     */
    CompanyInfo companyInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_my_personal_update);
        ButterKnife.inject(this);
        queue = VolleyQuery.getQueue(this);
        userDAO = new UserDAO(this);
        Intent intent = getIntent();
        companyInfo = (CompanyInfo) intent.getSerializableExtra("companyInfo");
        top_title.setText(intent.getStringExtra("title"));
        type = intent.getStringExtra("type");
        if (type.equals("people")){
            text_endnews.setText(getResources().getText(R.string.MyUpdatePersonalActivity1));
            update_edtext.setInputType(InputType.TYPE_CLASS_TEXT);
            update_edtext.setText(companyInfo.getStaff_real_name());
        }else if(type.equals("shopname")){
            text_endnews.setText(getResources().getText(R.string.MyUpdatePersonalActivity2));
            update_edtext.setInputType(InputType.TYPE_CLASS_TEXT);
            update_edtext.setText(companyInfo.getStaff_departments_name());
        } else if (type.equals("adress")) {
            text_endnews.setText(getResources().getText(R.string.MyUpdatePersonalActivity3));
            update_edtext.setInputType(InputType.TYPE_CLASS_TEXT);
            update_edtext.setText(companyInfo.getStaff_address());
        }

        top_right.setText(getResources().getText(R.string.add));
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData();
            }
        });
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public void sendData(){
        // A new dialog is created on each call and stored in this field, so the response handlers
        // dismiss the latest one.
        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getText(R.string.dilog));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        String url = ConfigStr.api_base+"myself/setStaff";
        final StringUTF8Request request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The body is Base64 text wrapping JSON; a malformed body throws
                    // IllegalArgumentException, which the catch below treats as a failure.
                    byte[] bit= Base64.decode(response,Base64.DEFAULT);
                    String res=new String(bit);
                    Log.d("response_per", res);
                    JSONObject jo =new JSONObject(res);
                    // The value under this key is itself a JSON string, which is parsed again to
                    // read error_code; "0" means the server accepted the change.
                    String info = jo.getString("RS100024");
                    JSONObject jo_i= new JSONObject(info);
                    String error_code = jo_i.optString("error_code");
                    if (error_code.equals("0")) {
                        Log.d("type",type);
                        if (type.equals("people")){
                            // The edit box is read again here rather than taken from the request,
                            // so the stored value is whatever the box holds when the reply
                            // arrives.
                            BaseApplication.staff_real_name=update_edtext.getText().toString();
                            userDAO.saverName(update_edtext.getText().toString());
                        }else if(type.equals("shopname")){
                            BaseApplication.staff_departments_name=update_edtext.getText().toString();
                            userDAO.savedName(update_edtext.getText().toString());
                        }else if(type.equals("adress")){
                            BaseApplication.staff_address=update_edtext.getText().toString();
                            userDAO.saverAdress(update_edtext.getText().toString());
                        }
                        // Set before finish, so a caller that started this screen for a result
                        // receives 1927.
                        setResult(1927);
                        Toast.makeText(MyUpdatePersonalActivity.this, getResources().getText(R.string.text_my_personal10), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        finish();
                    }else {
                        dialog.dismiss();
                        Toast.makeText(MyUpdatePersonalActivity.this, getResources().getText(R.string.text_my_personal11), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(MyUpdatePersonalActivity.this, getResources().getText(R.string.text_my_personal11), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the dialog; no message is shown and the screen stays
                // open for another try.
                dialog.dismiss();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("AUTHCODE", "AUTH_CODE_PLACEHOLDER");
                return map;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("staffid", String.valueOf(BaseApplication.staff_id));
                map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                if (type.equals("people")){
                    map.put("contacts", update_edtext.getText().toString());
                }else if(type.equals("shopname")){
                    map.put("wdname", update_edtext.getText().toString());
                }else if(type.equals("adress")){
                    map.put("address", update_edtext.getText().toString());
                }
                Log.d("map_update",String.valueOf(map));
                return map;
            }
        };
        queue.add(request);
    }
}
