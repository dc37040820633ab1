/*
 * Shows a form for adding a distributor and posts it to the server. onCreate inflates the layout,
 * binds the views, fills the title bar and sets two click handlers; intview ties each input's
 * focus to the background of its surrounding layout. The right title-bar button runs a fixed chain
 * of checks on the inputs and calls getDate only when all pass; getDate shows a progress dialog,
 * queues a POST on the shared Volley queue and reads the Base64 JSON reply. A success sets result
 * code 1978 and closes the screen; every other outcome shows a toast and leaves the form open.
 */
package com.cylatro.lxb.activity.my;

import android.app.ProgressDialog;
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
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyDistributorAddActivity extends BaseActivity {
    String type;
    /**
     * Created anew by each getDate call and dismissed by whichever reply callback runs; it is
     * shared between the request setup and those callbacks.
     */
    ProgressDialog dialog;

    /**
     * The Volley queue from VolleyQuery, obtained in onCreate before any request can be posted.
     */
    RequestQueue queue;
    MyDistributor distributor;
    /**
     * These fields are filled by ButterKnife.inject in onCreate, through the generated view
     * injector, and are null before it.
     */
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the annotated ids up in
        // it; the text calls below need the injected fields.
        setContentView(R.layout.sec_my_distributor_add);
        ButterKnife.inject(this);
        top_right.setText(getResources().getText(R.string.add2));

        queue = VolleyQuery.getQueue(this);
        top_title.setText(getResources().getText(R.string.add1));
        intview();
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Username and contact name are trimmed before checking, so text of only spaces
                // counts as empty; phone and passwords are used as typed.
                String e_user_anme= edtext_username.getText().toString().trim();
                String e_name=edtext_name.getText().toString().trim();
                String e_phone=edtext_phone.getText().toString() ;

                String e_passwd=edtext_passwd.getText().toString();
                String e_passwdtwo=edtext_passwdtwo.getText().toString();
                // Checks run in a fixed order and stop at the first failure, which shows its own
                // toast: username, contact name, phone present, phone format, password present,
                // password length, password match.
                if(e_user_anme==null||e_user_anme.equals("")){
                    Toast.makeText(MyDistributorAddActivity.this,getResources().getText(R.string.toast2), Toast.LENGTH_SHORT).show();
                }else{
                    if(e_name==null||e_name.equals("")){
                        Toast.makeText(MyDistributorAddActivity.this,getResources().getText(R.string.toast3), Toast.LENGTH_SHORT).show();
                    }else{
                        // Phone format: since the string is at most 11 characters and the pattern
                        // needs exactly 11, find succeeds only when the whole input is a 1, then
                        // 3, 5 or 8, then nine digits. For example 13812345678 passes, while
                        // 12812345678 fails on the second digit and 1381234567 is one digit short.
                        Pattern p1 = Pattern.compile("[1][358]\\d{9}");
                        Matcher m1 = p1.matcher(e_phone);
                        if(e_phone==null||e_phone.equals("")){
                            Toast.makeText(MyDistributorAddActivity.this,getResources().getText(R.string.toast4), Toast.LENGTH_SHORT).show();
                        }else{
                            // Inputs longer than 11 characters are turned away here, with the same
                            // toast as a bad format, before the pattern is tried.
                            if(e_phone==null||e_phone.equals("")||e_phone.length()>11){
                                Toast.makeText(MyDistributorAddActivity.this,getResources().getText(R.string.ForwdPasswdActivity2), Toast.LENGTH_SHORT).show();
                            }else{
                                if(!m1.find()){
                                    Toast.makeText(MyDistributorAddActivity.this,getResources().getText(R.string.ForwdPasswdActivity2), Toast.LENGTH_SHORT).show();
                                }else{
                                    if(e_passwd==null||e_passwd.equals("")){
                                        Toast.makeText(MyDistributorAddActivity.this,getResources().getText(R.string.toast5), Toast.LENGTH_SHORT).show();
                                    }else{
                                        // The password must have at least six characters, counting
                                        // spaces, since it is not trimmed; 12345 fails and 123456
                                        // passes.
                                        if(e_passwd.length()<6 ){
                                            Toast.makeText(MyDistributorAddActivity.this,getResources().getText(R.string.RedisterSettingActivity2), Toast.LENGTH_SHORT).show();
                                        }else{
                                            // The confirmation must match exactly, case and spaces
                                            // included.
                                            if(!e_passwd.equals(e_passwdtwo)){
                                                Toast.makeText(MyDistributorAddActivity.this,getResources().getText(R.string.RedisterSettingActivity3), Toast.LENGTH_SHORT).show();
                                            }else{
                                                // Only when every check passes is the request sent;
                                                // the values are read again from the fields when the
                                                // request builds its parameters.
                                                getDate();
                                            }
                                        }
                                    }
                                }






                            }
                        }


                    }
                }

            }
        });
        // The left title-bar button closes the screen without sending anything and without setting
        // a result.
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
    }


    /**
     * Each of the five inputs swaps its surrounding layout's background: bg1 while the input has
     * focus, bg2 once focus leaves it.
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
     * Shows a progress dialog and posts the form. Every branch that handles a reply dismisses it.
     */
    public  void getDate(){
        // The field is replaced on every call, so the callbacks dismiss whichever dialog the most
        // recent call made.
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在处理中请稍后…");
        dialog.show();
        // The endpoint is the shared API base from ConfigStr with this path appended.
        String url = ConfigStr.api_base+"myself/addDistributor";

        StringUTF8Request stringRequest = new StringUTF8Request(
                Request.Method.POST,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply body is Base64 text. The decoded bytes become a String in
                            // the platform default charset. Text that is not Base64 lands in the
                            // catch below.
                            byte[] strbyte=Base64.decode(response, Base64.DEFAULT);
                            String res=new String(strbyte);
                            Log.d("result_disiltuber_add",res);
                            // The decoded text is a JSON object whose RS100047 member is itself a
                            // JSON string; that inner object carries error_code. A missing key or
                            // malformed JSON throws and is handled by the catch.
                            JSONObject json = new JSONObject(res);
                            String result = json.getString("RS100047");
                            JSONObject json1 = new JSONObject(result);
                            String error_code =json1.getString("error_code");
                            Log.d("error_code",error_code);
                            // Code 0 is the success branch, and only there is a result set and the
                            // screen closed; 40005 has its own toast, while -1 and any other code
                            // share the general failure toast.
                            if (error_code.equals("0")) {
                                // Result code 1978 is set before finish so the activity that
                                // started this one receives it.
                                MyDistributorAddActivity.this.setResult(1978);
                                Toast.makeText(MyDistributorAddActivity.this, getResources().getText(R.string.text_my_news7), Toast.LENGTH_SHORT).show();
                                finish();
                                dialog.dismiss();
                            }else if (error_code.equals("-1")) {

                                Toast.makeText(MyDistributorAddActivity.this, getResources().getText(R.string.text_my_news8), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                            else if (error_code.equals("40005")) {

                                Toast.makeText(MyDistributorAddActivity.this, getResources().getText(R.string.text_my_news11), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }else {
                                Toast.makeText(MyDistributorAddActivity.this, getResources().getText(R.string.text_my_news8), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }

                        } catch (Exception e) {
                            // Decoding, JSON or key errors end here: the trace is printed, the
                            // failure toast shown and the dialog closed.
                            e.printStackTrace();

                            Toast.makeText(MyDistributorAddActivity.this, getResources().getText(R.string.text_my_news8), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure closes the dialog and tells the failure.
                        dialog.dismiss();
                        Toast.makeText(MyDistributorAddActivity.this, getResources().getText(R.string.text_my_news8), Toast.LENGTH_SHORT).show();

                    }
                }
        ) {
            // Every request carries a fixed AUTHCODE header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("AUTHCODE", "AUTHCODE_PLACEHOLDER");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Company and staff ids come from static fields on BaseApplication; name is the
                // username input and contacts the contact name, both trimmed as in the checks, and
                // phone and pwd are sent as typed.
                Map<String, String> map = new HashMap<String, String>();
                map.put("companyid", String.valueOf(BaseApplication.dat_company_id));//公司id
                map.put("staffid", String.valueOf(BaseApplication.staff_id));//员工id
                map.put("name",edtext_username.getText().toString().trim()); //分销商名称
                map.put("contacts",edtext_name.getText().toString().trim());//联系人姓名
                map.put("phone",edtext_phone.getText().toString() );//联系电话
                map.put("pwd", edtext_passwd.getText().toString());
                // log the parameters without the password
                Map<String, String> logMap = new HashMap<String, String>(map);
                logMap.remove("pwd");
                Log.d("map", logMap.toString());
                return map;

            }

        };

        // Queuing is the last step; the listeners above then run when Volley delivers the reply or
        // an error.
        queue.add(stringRequest);
    }



}
