/*
 * Code-entry step of the reset flow. It shows the phone number passed in, locks the resend text
 * for two minutes, requests a new code on demand, and forwards the typed code and phone to
 * ResetTwoActivity. onCreate binds the views, reads the intent, starts MyCount and wires the back,
 * resend and next handlers, and MyCount drives the resend text. Unlike the register screen, the
 * countdown restarts at 120 s on every onCreate. No state carries over between instances except
 * the static authcode.
 */
package com.cylatro.lxb.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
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
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ResetOneActivity extends BaseActivity {

    @InjectView(R.id.top_function_right)
    TextView top_right;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.top_function_left)
    FontAwesomeText top_left;
    @InjectView(R.id.login_text_tel)
    TextView text_phone;
    @InjectView(R.id.log_text_testword)
    TextView text_testword;
    @InjectView(R.id.log_text_writeword)
    TextView text_writeword;
    RequestQueue queue;
    private MyCount mc;
    /**
     * Replaced by the intent extra on every onCreate, even when that extra is missing, and later
     * replaced again by a resend response.
     */
    public static String authcode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the layout that RedisterTwoActivity uses; only six of its views are bound here,
        // and the title is changed below.
        setContentView(R.layout.sec_log_register_two);
        ButterKnife.inject(this);

        top_title.setText(getResources().getText(R.string.RestOneActivity));

        queue = VolleyQuery.getQueue(this);



        //从上个页面获得数值
        final Intent intent = getIntent();
        authcode = intent.getStringExtra("authcode");
        text_phone.setText(intent.getStringExtra("phone"));
        final String phone = intent.getStringExtra("phone");


        // Fixed 120000 ms (two minutes) ticking every second, with no remainder stored between
        // instances.
        mc = new MyCount(120000, 1000);
        mc.start();

        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();

            }
        });


        //重发验证码
        text_testword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The number comes from the text shown on screen, which onCreate filled from the
                // phone extra; this local variable hides the outer phone.
                final String phone = text_phone.getText().toString();
                if (phone != null) {
                    //向后台发送
                    String url = ConfigStr.api_base + "common/authCode";
                    StringUTF8Request stringRequest = new StringUTF8Request(Request.Method.POST, url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        //base64方式解析
                                        byte[] bt = Base64.decode(response, Base64.DEFAULT);
                                        String str = new String(bt);
                                        String temp = NBSJSONObjectInstrumentation.init(str).getString("RS100036");
                                        authcode = NBSJSONObjectInstrumentation.init(temp).optString("authcode");
                                    } catch (JSONException | IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }


                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }) {
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            HashMap<String, String> headers = new HashMap<String, String>();
                            headers.put("AUTHCODE", "YOUR_AUTHCODE");
                            return headers;
                        }

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("phone", phone);
                            return map;
                        }
                    };

                    queue.add(stringRequest);

                    //计时器的重开
                    mc = new MyCount(120000, 1000);
                    mc.start();

                }
            }
        });

        top_right.setText(getResources().getText(R.string.next));
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);

                //验证码的判断
                String text = text_writeword.getText().toString();
                // Only an empty field is rejected. Because the received intent is reused, any
                // other extras it carried also reach ResetTwoActivity.
                if (text.equals("")) {
                    Toast.makeText(ResetOneActivity.this, getResources().getText(R.string.RedisterTwoActivity3), Toast.LENGTH_SHORT).show();
                } else {
                    //验证码随重置请求交给服务器核对
                    intent.putExtra("authcode", text);
                    intent.putExtra("phone", phone);
                    intent.setClass(ResetOneActivity.this, ResetTwoActivity.class);
                    // No clear-top flag is set here, unlike the register screen, so
                    // ResetTwoActivity is started as a plain launch.
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Drives only the resend text, disabled with a seconds count while running and enabled again
     * when done; it keeps no shared state.
     */
    public class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        //计时完毕时触发
        public void onFinish() {
            // The text and colour go back to the resend state, and the view becomes clickable
            // again.
            text_testword.setText(getResources().getText(R.string.RedisterTwoActivity1));
            text_testword.setTextColor(getResources().getColor(R.color.btn_login_log));
            text_testword.setEnabled(true);
        }

        @Override
        //计时过程显示
        public void onTick(long millisUntilFinished) {
            // The cast applies before the division, so 119500 ms becomes 119 seconds.
            int seconds = (int) millisUntilFinished / 1000;
            text_testword.setTextColor(getResources().getColor(R.color.plan_log_hint1));
            text_testword.setEnabled(false);
            text_testword.setText(seconds + getResources().getText(R.string.RedisterTwoActivity2).toString());


        }

    }
}
