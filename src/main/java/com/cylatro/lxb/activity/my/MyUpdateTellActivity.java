/*
 * Lets the user edit a company contact number, either as a mobile number or as an area code plus
 * landline number, and posts it to the server. onCreate inflates the layout, injects the views and
 * gets the request queue, then calls intview. intview reads the Intent extras, prefills and shows
 * one of the two input layouts, and wires the icon, add and back buttons. The add button checks
 * whichever layout is visible and calls sendData only when every check passes. sendData shows a
 * progress dialog and posts a form. The visibility of the two layouts is the shared state: it
 * picks which checks run and which value getParams sends as phone.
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
import android.widget.ImageView;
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
import com.cylatro.lxb.po.my.CompanyInfo;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class MyUpdateTellActivity extends BaseActivity{
    @InjectView(R.id.top_function_right)
    TextView top_right;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.top_function_left)
    FontAwesomeText top_left;
    @InjectView(R.id.my_update_tel_img_mobile)
    ImageView img_mobile;//手机号
    @InjectView(R.id.my_update_tel_text_mobile)
    TextView text_mobile;
    @InjectView(R.id.my_update_tel_img_tel_phone)
    ImageView img_tel_phone;//固定电话
    @InjectView(R.id.my_update_tel_text_tel_phone)
    TextView text_tel_phone;
    @InjectView(R.id.my_update_tel_layout_phone)
    View layout_phone;//手机号layout
    @InjectView(R.id.my_update_tel_layout_code_phone)
    View layout_code_phone;//固定电话layout
    @InjectView(R.id.my_update_tel_edtext)
    EditText edtext_phone;
    @InjectView(R.id.my_update_tel_edtext_code_phone)
    EditText edtext_code_phone;
    @InjectView(R.id.my_update_tel_edtext_tel_mobile)
    EditText edtext_tel_mobile;
    @InjectView(R.id.my_update_tel_text_endnews)
    TextView text_endnews;
    RequestQueue queue;
    CompanyInfo companyInfo;
    /**
     * A new dialog is created on each sendData call and is dismissed on every response path,
     * including network errors.
     */
    ProgressDialog dialog;
    /**
     * Both values are taken again at each add click, so the checks follow the layout the user last
     * switched to.
     */
    int phone_Visibility;//手机号layout可见状态
    int code_Visibility;//固定电话可见状态
    String type;
    String type_phone;//判断手机号还是固定电话
    String phone;
    String tel_mobile;//填写的固定电话信息
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_my_personal_update_tel);
        // Must come after setContentView, because injection finds each view by id in the inflated
        // layout and a missing view fails the required lookup.
        ButterKnife.inject(this);
        queue= VolleyQuery.getQueue(this);
        intview();
    }
    public void intview() {
        Intent intent=getIntent();
        // The mobile_phone and phone branches below call getWd_phone on this object.
        companyInfo= (CompanyInfo) intent.getSerializableExtra("companyInfo");
        top_title.setText(intent.getStringExtra("title"));
        text_endnews.setText(getResources().getText(R.string.MyUpdatePersonalActivity4));
        tel_mobile=edtext_code_phone.getText().toString()+edtext_tel_mobile.getText().toString();//区号和电话合在一起
        //获得跳转页面传过来的数据
        type=intent.getStringExtra("type");
        type_phone=intent.getStringExtra("type_phone");//手机号、固定电话
        // When type_phone is mobile_phone, the stored number is split into the area code and
        // number fields, layout_phone is hidden and the landline icon is highlighted.
        if (type_phone!=null&&type_phone.equals("mobile_phone")){
            layout_phone.setVisibility(View.GONE);
            text_tel_phone.setTextColor(getResources().getColor(R.color.league));
            img_tel_phone.setImageResource(R.mipmap.telphone2);
            String mobile_phone=companyInfo.getWd_phone();
            // A value of up to 8 characters goes whole into the number field with no area code. A
            // longer value is split: a 01 or 02 prefix means a 3-digit code, so 01012345678 gives
            // 010 and 12345678; any other prefix gives a 4-digit code, so 03111234567 gives 0311
            // and 1234567.
            if (mobile_phone.length()<=8){
                edtext_tel_mobile.setText(companyInfo.getWd_phone());
            }else{
                String s=mobile_phone.substring(0,2);
                if (s.equals("01")||s.equals("02")){
                    edtext_code_phone.setText(mobile_phone.substring(0,3));
                    edtext_tel_mobile.setText(mobile_phone.substring(3));
                }else{
                    edtext_code_phone.setText(mobile_phone.substring(0,4));
                    edtext_tel_mobile.setText(mobile_phone.substring(4));
                }
            }
        }
        // When type_phone is phone, the landline layout is hidden and the stored value goes whole
        // into the mobile field.
        if (type_phone!=null&&type_phone.equals("phone")){
            layout_code_phone.setVisibility(View.GONE);
            text_mobile.setTextColor(getResources().getColor(R.color.league));
            img_mobile.setImageResource(R.mipmap.mobile_phone2);
            edtext_phone.setText(companyInfo.getWd_phone());
        }
        // With no type_phone, or an empty one, the mobile layout is shown empty and the landline
        // layout is hidden.
        if (type_phone==null||type_phone.equals("")){
            layout_code_phone.setVisibility(View.GONE);
            text_mobile.setTextColor(getResources().getColor(R.color.league));
            img_mobile.setImageResource(R.mipmap.mobile_phone2);
        }
        //点击图标切换
        img_tel_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to landline entry: hides the mobile layout, shows the area code layout,
                // swaps the icons and text colours and moves focus to the area code field.
                NBSEventTrace.onClickEvent(v);
                edtext_code_phone.requestFocus();
                layout_phone.setVisibility(View.GONE);
                text_mobile.setTextColor(getResources().getColor(R.color.plan_log_hint1));
                img_mobile.setImageResource(R.mipmap.mobile_phone1);
                layout_code_phone.setVisibility(View.VISIBLE);
                text_tel_phone.setTextColor(getResources().getColor(R.color.league));
                img_tel_phone.setImageResource(R.mipmap.telphone2);
                edtext_phone.setInputType(InputType.TYPE_CLASS_NUMBER);//数字键盘
            }
        });
        img_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Mirror of the landline click. After either click exactly one of the two layouts
                // is visible.
                edtext_phone.requestFocus();
                layout_code_phone.setVisibility(View.GONE);
                text_tel_phone.setTextColor(getResources().getColor(R.color.plan_log_hint1));
                img_tel_phone.setImageResource(R.mipmap.telphone1);
                layout_phone.setVisibility(View.VISIBLE);
                text_mobile.setTextColor(getResources().getColor(R.color.league));
                img_mobile.setImageResource(R.mipmap.mobile_phone2);
            }
        });
        top_right.setText(getResources().getText(R.string.add));
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Visibility is read at click time rather than in intview, because the icon clicks
                // can change it after setup.
                phone_Visibility=layout_phone.getVisibility();
                code_Visibility=layout_code_phone.getVisibility();
                // This empty test looks at the fields of both layouts, hidden or not. The checks
                // after it apply only to the visible layout.
                if (edtext_phone.getText().toString().equals("")&&(edtext_code_phone.getText().toString()+edtext_tel_mobile.getText().toString()).equals("")){
                    Toast.makeText(MyUpdateTellActivity.this,getResources().getText(R.string.text_my_personal_update13),Toast.LENGTH_SHORT).show();
                }else{
                    // Mobile check: a blank field, or a value that does not match the 11-digit
                    // pattern, shows the same toast and stops before sending.
                    if (phone_Visibility==View.VISIBLE) {
                        if (edtext_phone.getText().toString().trim().equals("")||edtext_phone.getText().toString()==null){
                            edtext_tel_mobile.requestFocus();
                            Toast.makeText(MyUpdateTellActivity.this,getResources().getText(R.string.ForwdPasswdActivity2),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // matches() takes the whole text: 11 digits starting with 1 and then
                        // 3/4/5/7/8, with nothing around them.
                        Pattern p=Pattern.compile("[1][34578]\\d{9}");
                        Matcher m=p.matcher(edtext_phone.getText().toString());
                        if (!edtext_phone.getText().toString().equals("")&&!m.matches()) {
                            edtext_tel_mobile.requestFocus();
                            Toast.makeText(MyUpdateTellActivity.this,getResources().getText(R.string.ForwdPasswdActivity2),Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (code_Visibility==View.VISIBLE) {
                        if ((edtext_code_phone.getText().toString()+edtext_tel_mobile.getText().toString()).equals("")||edtext_code_phone.getText().toString()+edtext_tel_mobile.getText().toString()==null){
                            edtext_code_phone.requestFocus();
                            Toast.makeText(MyUpdateTellActivity.this,getResources().getText(R.string.ForwdPasswdActivity3),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Anchored, so the whole joined value must match. Start with 0, then a digit
                        // from 1–9, then 1–2 more area code digits (010, 020, 0311), then 5–10
                        // digits.
                        Pattern p=Pattern.compile("^[0][1-9][0-9]{1,2}[0-9]{5,10}$");
                        // The matcher is built here but used only after the length checks. Because
                        // the pattern is anchored at both ends, find acts as a whole-value match
                        // on the trimmed joined text.
                        Matcher m=p.matcher((edtext_code_phone.getText().toString()+edtext_tel_mobile.getText().toString()).trim());
                        // The area code must be 3 or 4 characters long; 2 or fewer, or 5 or more,
                        // is refused with its own message.
                        if (edtext_code_phone.getText().toString().length()>4||edtext_code_phone.getText().toString().length()<=2){
                            Toast.makeText(MyUpdateTellActivity.this,getResources().getText(R.string.ForwdPasswdActivity4),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Code and number lengths must pair up to 11 characters: a 4-digit code
                        // with a 7-digit number, or a 3-digit code with an 8-digit number. So 010
                        // with 12345678 passes, but 0311 with 12345678, or 010 with 1234567, is
                        // refused.
                        if (edtext_tel_mobile.getText().toString().length()==7&&edtext_code_phone.getText().toString().length()==4||
                        edtext_tel_mobile.getText().toString().length()==8&&edtext_code_phone.getText().toString().length()==3){
                        }else{
                            Toast.makeText(MyUpdateTellActivity.this,getResources().getText(R.string.ForwdPasswdActivity3),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Last check, after the length rules. A code such as "001" passes the
                        // lengths but fails here, because the digit after the leading 0 must be
                        // from 1–9.
                        if (!m.find()) {
                            edtext_code_phone.requestFocus();
                            Toast.makeText(MyUpdateTellActivity.this,getResources().getText(R.string.ForwdPasswdActivity3),Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Reached only when every check for each visible layout has passed.
                    sendData();
                }
            }
        });
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Closes without calling setResult, so the caller gets the default canceled result
                // rather than 1927.
                finish();
            }
        });
    }

    public void sendData(){
        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getText(R.string.dilog));
        // Taps outside the dialog do not close it; only a response or an error dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Posted to the setStaff endpoint under the configured API base. The form body comes from
        // getParams and the headers from getHeaders.
        String url=ConfigStr.api_base+"myself/setStaff";
        StringUTF8Request request=new StringUTF8Request(Request.Method.POST,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body is Base64 text. Decoding it yields JSON whose RS100024
                            // entry is itself a JSON string that carries error_code. Bad Base64
                            // throws IllegalArgumentException and bad JSON throws JSONException;
                            // both land in the catch below and show the failure toast.
                            byte[] output = Base64.decode(response, Base64.DEFAULT);
                            String str_1 = new String(output);
                            Log.d("response_per",str_1);
                            String RS= NBSJSONObjectInstrumentation.init(str_1).getString("RS100024");
                            if (NBSJSONObjectInstrumentation.init(RS).optString("error_code").equals("0")) {//当错误代码是0的时候才是提交成功
                                // Result code 1927 tells the starting activity that the number was
                                // saved. It is set before finish so that it is delivered.
                                setResult(1927);
                                Toast.makeText(MyUpdateTellActivity.this, getResources().getText(R.string.text_my_personal10), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                finish();
                            }else {
                                // Any error_code other than "0" counts as failure, including a
                                // missing one, for which optString returns an empty string.
                                dialog.dismiss();
                                Toast.makeText(MyUpdateTellActivity.this, getResources().getText(R.string.text_my_personal11), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(MyUpdateTellActivity.this, getResources().getText(R.string.text_my_personal11), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors only close the dialog: no message is shown and
                        // the activity stays open.
                        dialog.dismiss();
                    }
                }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request from this activity carries the AUTHCODE header.
                Map<String,String> map=new HashMap<>();
                map.put("AUTHCODE", "YOUR_AUTHCODE");
                return map;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this while building the POST body, so the layout visibility is read
                // at send time.
                Map<String,String> map=new HashMap<>();
                // The staff and company ids are turned into strings by concatenation.
                map.put("staffid", BaseApplication.staff_id+"");
                map.put("companyid",BaseApplication.dat_company_id+"");
                int phone_Visibility=layout_phone.getVisibility();//手机号layout可见状态
                int code_Visibility=layout_code_phone.getVisibility();
                // Both branches write the same phone key. If both layouts were visible, the
                // landline value, put second, would replace the mobile one.
                if (phone_Visibility==View.VISIBLE){
                    if (!edtext_phone.getText().toString().trim().equals("")&&edtext_phone.getText().toString()!=null){//手机号判断为空时不能提交
                        map.put("phone",edtext_phone.getText().toString()
                        );
                    }
                }
                if (code_Visibility==View.VISIBLE){
                if (!(edtext_code_phone.getText().toString()+edtext_tel_mobile.getText().toString()).equals("")
                        ){//电话固话判断为空时不能提交
                    // The landline is sent as the area code followed by the number, with no
                    // separator: 010 and 12345678 give 01012345678, the same shape that intview
                    // splits apart.
                    map.put("phone",edtext_code_phone.getText().toString()+edtext_tel_mobile.getText().toString()
                    );
                }
                }
                Log.d("map_update",map.toString());
                Log.d("tel_mobile",tel_mobile);
                return map;
            }
        };
        // Adding the request to the queue sends it asynchronously. The listeners above run later,
        // on the main thread.
        queue.add(request);
    }

}
