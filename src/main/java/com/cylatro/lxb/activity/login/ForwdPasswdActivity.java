/*
 * Starts a password reset from a typed phone number. The next button checks the number against a
 * pattern and posts it to common/userCheck. Only when that reply's error_code is 40005 does it
 * post the number again, to common/authCode. The authcode from that reply and the number are then
 * added to the intent this activity was started with, and that intent opens ResetOneActivity. Both
 * replies are Base64-encoded JSON, and both requests read the phone field, which the click writes
 * first; the left button just closes the screen.
 */
package com.cylatro.lxb.activity.login;

import android.content.Intent;
import android.os.AsyncTask;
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
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ForwdPasswdActivity extends BaseActivity {
    @InjectView(R.id.log_edtext_register_phone)
    EditText reset_phone;
    RequestQueue queue;
    /**
     * Written on each click of the next button, then read by both requests' getParams and by the
     * authCode reply handler when they run, not copied.
     */
    private String phone;
    @InjectView(R.id.top_function_right)
    TextView top_right;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.top_function_left)
    FontAwesomeText top_left;
    String method;

    AsyncTask<String,Integer,String> task;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_log_reset_password);
        // Must follow setContentView, because the injector looks the views up in the layout just
        // set; every injected field used below stays null until it runs.
        ButterKnife.inject(this);
        queue = VolleyQuery.getQueue(this);
        // Shows a phone keypad, but does not stop other characters being entered; the pattern
        // check below rejects them.
        reset_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        top_title.setText(getResources().getText(R.string.ForwdPasswdActivity1));
        top_right.setText(getResources().getText(R.string.next));
        // Captured once so the authCode reply handler can add extras to this same intent and reuse
        // it; extras it already carried stay on it.
        final Intent intent=getIntent();
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Requires exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine digits.
                // For example 13812345678 passes, while 12812345678 (second digit 2) and
                // 1381234567 (ten digits) fail, because matches() tests the whole string.
                Pattern p1 = Pattern.compile("[1][34578]\\d{9}");
                phone=reset_phone.getText().toString();
                // An empty field sends nothing and shows the same ForwdPasswdActivity2 toast as a
                // failed pattern match or a network error.
                if(phone!=null&&!phone.equals("")){
                    Matcher m = p1.matcher(phone);
                    if(m.matches()){
                        String url=ConfigStr.api_base +"common/userCheck";
                        Response.Listener<String> listener=new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // A malformed body makes decode throw IllegalArgumentException,
                                // caught below with the JSON errors; new String uses the platform
                                // default charset.
                                byte[] bytes=Base64.decode(response, Base64.DEFAULT);
                                String result=new String(bytes);
                                Log.d("result_ford",result);
                                // The RS100035 value is itself a JSON string, so it is parsed a
                                // second time. getString throws if the key is missing, while
                                // optString yields an empty error_code that matches neither branch
                                // below.
                                String str_info=new JSONObject(result).getString("RS100035");
                                String str_code=new JSONObject(str_info).optString("error_code");
                                Log.d("error_code", str_code);
                                // Only 40001 and 40005 are handled; any other error_code,
                                // including an empty one, ends the click with no message.
                                if(str_code.equals("40001")){
                                    Toast.makeText(ForwdPasswdActivity.this,getResources().getText(R.string.RedisterOneActivity1),Toast.LENGTH_SHORT).show();
                                }else if(str_code.equals("40005")){
                                    // The second request is built and queued only from inside the
                                    // first reply, so the two calls always run in this order.
                                    String url = ConfigStr.api_base + "common/authCode";
                                    Response.Listener<String> listener = new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                byte[] bytes = Base64.decode(response, Base64.DEFAULT);
                                                String result = new String(bytes);
                                                JSONObject jsonObject = new JSONObject(result);
                                                String str_info = jsonObject.getString("RS100036");
                                                // optString gives an empty authcode when the key is
                                                // absent, and ResetOneActivity is still started with
                                                // it.
                                                String authCode = new JSONObject(str_info).optString("authcode");
                                                // setClass below retargets the launching intent, so
                                                // any extras it carried reach ResetOneActivity along
                                                // with phone and authcode.
                                                intent.putExtra("phone", phone);
                                                intent.putExtra("authcode", authCode);
                                                intent.setClass(ForwdPasswdActivity.this, ResetOneActivity.class);
                                                startActivity(intent);
                                            } catch (JSONException | IllegalArgumentException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    };
                                    Response.ErrorListener ErrorListener = new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(ForwdPasswdActivity.this, getResources().getText(R.string.ForwdPasswdActivity2), Toast.LENGTH_SHORT).show();
                                        }

                                    };
                                    // getHeaders and getParams run when Volley sends the request,
                                    // so the phone parameter is whatever the field holds at that
                                    // moment.
                                    StringUTF8Request request=new StringUTF8Request(Request.Method.POST,url,listener,ErrorListener){
                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            Map<String,String> headers=new HashMap<String,String>();
                                            headers.put("AUTHCODE","LXB51136");//请求验证码
                                            return headers;
                                        }
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            Map<String,String> params=new HashMap<String,String>();
                                            params.put("phone", phone);
                                            return params;
                                        }
                                    };
                                    queue.add(request);
                                }

                            } catch (JSONException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }

                        }

                    };
                        Response.ErrorListener ErrorListener=new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(ForwdPasswdActivity.this, getResources().getText(R.string.ForwdPasswdActivity2), Toast.LENGTH_SHORT).show();
                        }

                    };
                        // This first request posts the number to common/userCheck with its own
                        // AUTHCODE header value, and its reply drives the branches above.
                        StringUTF8Request request1=new StringUTF8Request(Request.Method.POST,url,listener,ErrorListener){
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            Map<String,String> headers=new HashMap<String,String>();
                            headers.put("AUTHCODE","LXB51135");//用户是否存在
                            return headers;
                        }
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String,String> params=new HashMap<String,String>();
                            params.put("phone", phone);
                            return params;
                        }
                    };
                        // Sends asynchronously and returns at once; Volley calls one of the
                        // listeners on the main thread, which is why they can show toasts and
                        // start activities.
                        queue.add(request1);
                    }else{
                    Toast.makeText(ForwdPasswdActivity.this, getResources().getText(R.string.ForwdPasswdActivity2), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(ForwdPasswdActivity.this, getResources().getText(R.string.ForwdPasswdActivity2), Toast.LENGTH_SHORT).show();
                }
            }
        });
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Closes this screen without sending any request.
                finish();
            }
        });
    }

}
