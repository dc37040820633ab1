/*
 * Takes a phone number, checks it against a mobile-number pattern, and asks the server whether it
 * may register before moving on to RedisterTwoActivity. A click on the title bar's right text
 * posts the number to common/userCheck. The reply is Base64 text holding JSON, and its RS100035
 * entry carries an error_code that picks either a toast or the next step. For the accepted code,
 * send() may first request an auth code from common/authCode and forward it. Otherwise the phone
 * goes forward with an empty authcode, depending on RedisterTwoActivity.time. Both paths reuse
 * this activity's starting intent and add phone and authcode extras to it.
 */
package com.cylatro.lxb.activity.login;

import android.app.Activity;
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
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RedisterOneActivity extends BaseActivity
{
    // 头部 文字——右边
    @InjectView(R.id.top_function_right)
    TextView top_right;
    // 头部 标题
    @InjectView(R.id.top_title)
    TextView top_title;
    // 头部 左边返回
    @InjectView(R.id.top_function_left)
    FontAwesomeText top_left;
    // 手机号码
    @InjectView(R.id.edtext_register_phone)
    EditText register_phone;
    /**
     * Shared Volley queue from VolleyQuery, set in onCreate. Both requests in this class go
     * through it, so onCreate must run before send().
     */
    RequestQueue queue;
    /**
     * Static reference, set in onCreate to the most recently created instance.
     */
    static Activity instance;

    @Override protected void
            onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_log_register_one);
        // Injection must come before any header or phone view is touched; until it runs those
        // fields are null.
        ButterKnife.inject(this);
        queue=VolleyQuery.getQueue(this);
        instance=this;
        top_title.setText(getResources().getText(
                R.string.btn_log_login1));
        top_right.setText(getResources().getText(R.string.next));
        // Captured as final so the response callback can add extras to this same intent and launch
        // it again.
        final Intent intent = getIntent();
        top_right.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(
                    View v)
            {
                // Matches exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more
                // digits. For example, an 11-digit number starting 13 matches, while one starting
                // 12 or having only 10 digits does not.
                String expression="[1][34578]\\d{9}";
                Pattern p = Pattern.compile(expression);
                // Read once per click and kept final, so getParams and the response handler both
                // use the number as it was when the user tapped.
                final String phone=register_phone.getText().toString();
                // Empty input, a failed pattern match and a request error all show the same
                // ForwdPasswdActivity2 toast.
                if (phone!=null&&!phone.equals(""))
                {

                    Matcher m = p.matcher(phone);
                    // matches() needs the whole string to fit the pattern, so leading or trailing
                    // spaces make the number fail.
                    if (m.matches())
                    {
                        String url=ConfigStr.api_base+"common/userCheck";

                        StringUTF8Request stringUTF8Request=new StringUTF8Request(Request.Method.POST,url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {

                                Log.d("response_1",s);

                                try
                                {
                                    // Decoding the Base64 body gives bytes, which become a String
                                    // in the platform default charset and are then parsed as JSON.
                                    // Invalid Base64 or JSON, or a missing RS100035 key, throws
                                    // into the catch below and shows the user nothing.
                                    byte[] result_code=Base64.decode(s, Base64.DEFAULT) ;

                                    String result_ford=new String(result_code);
                                    Log.d("result_ford", result_ford);
                                    JSONObject object=new JSONObject(result_ford);
                                    String json=object.getString("RS100035");
                                    JSONObject info=new JSONObject(json);
                                    // optString gives an empty string when the key is absent. A
                                    // missing code therefore behaves like any code other than the
                                    // three checked here: no toast and no navigation.
                                    String error_code=info.optString("error_code");
                                    Log.d("error_code",error_code);
                                    if (error_code.equals("40005"))
                                    {
                                        Toast.makeText(RedisterOneActivity.this,getResources().getText(R.string.RedisterOneActivity),Toast.LENGTH_SHORT).show();
                                    }
                                    else if (error_code.equals("90007"))
                                    {
                                        Toast.makeText(RedisterOneActivity.this,getResources().getText(R.string.ForwdPasswdActivity2),Toast.LENGTH_SHORT).show();
                                    }
                                    else if (error_code.equals("40001"))  //可以注册
                                    {

                                        // A fresh auth code is requested through send() only when
                                        // this static equals 120000. Any other value goes straight
                                        // to the next screen with an empty authcode extra.
                                        if (RedisterTwoActivity.time==120000)
                                        {
                                            Log.d("time",String.valueOf(RedisterTwoActivity.time));
                                            send();
                                        }
                                        else {
                                            intent.putExtra("phone",phone);
                                            intent.putExtra("authcode","");
                                            intent.setClass(RedisterOneActivity.this,RedisterTwoActivity.class);
                                            // CLEAR_TOP removes the activities above an existing
                                            // RedisterTwoActivity in the task instead of stacking
                                            // another one on top.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }

                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {

                                Toast.makeText(RedisterOneActivity.this,getResources().getText(R.string.ForwdPasswdActivity2),Toast.LENGTH_SHORT).show();
                            }
                        })
                        {
                            // Volley calls getHeaders and getParams when it builds the request, so
                            // the fixed AUTHCODE header and the phone form field travel with this
                            // POST.
                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError
                            {
                                Map<String,String> map=new HashMap<String, String>();
                                map.put("AUTHCODE","LXB51135");
                                return map;
                            }
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError
                            {
                                Map<String,String> map=new HashMap<String, String>();
                                map.put("phone",phone);
                                return map;
                            }

                        };

                        // Adding the request to the queue starts it asynchronously. The click
                        // handler returns at once, and the listeners handle the outcome.
                        queue.add(stringUTF8Request);

                    }
                    else
                    {
                        Toast.makeText(RedisterOneActivity.this,getResources().getText(R.string.ForwdPasswdActivity2),Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(RedisterOneActivity.this,getResources().getText(R.string.ForwdPasswdActivity2),Toast.LENGTH_SHORT).show();
                }


            }
        });

        top_left.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(
                    View v)
            {
            finish();
            }
        });





    }
    /**
     * Posts the current phone field to common/authCode. On success it opens RedisterTwoActivity
     * with that phone and the authcode found under RS100036. Bad Base64 or JSON is only logged, so
     * nothing moves on; a network error shows the ForwdPasswdActivity2 toast.
     */
    public void send() {
        final Intent intent = getIntent();
        // The phone is read again from the field here rather than passed in from the click
        // handler.
        final String phone=register_phone.getText().toString();

        String url = ConfigStr.api_base + "common/authCode";

        StringUTF8Request stringUTF8Request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s)
            {
                try
                {
                    byte[] result_code=Base64.decode(s, Base64.DEFAULT) ;

                    String result=new String(result_code);

                    JSONObject jsonObject=new JSONObject(result);
                    String json=jsonObject.getString("RS100036");
                    JSONObject object=new JSONObject(json);
                    // optString returns an empty string when authcode is absent, so the next
                    // screen still opens, with an empty code.
                    String authcode=object.optString("authcode");
                    intent.putExtra("phone",phone);
                    intent.putExtra("authcode",authcode);
                    intent.setClass(RedisterOneActivity.this,RedisterTwoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    }
                    catch (JSONException | IllegalArgumentException e)
                    {
                            e.printStackTrace();
                            }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(RedisterOneActivity.this,getResources().getText(R.string.ForwdPasswdActivity2),Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {

                Map<String,String>  map=new HashMap<String, String>();
                map.put("AUTHCODE","LXB51136");

                return  map;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String,String>  map=new HashMap<String, String>();
                map.put("phone", phone);

                return map;
            }
        };
        queue.add(stringUTF8Request);
    }

}
