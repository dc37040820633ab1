/*
 * Collects a verification code and an optional invite code for the phone number passed in, then
 * forwards them with the phone to RedisterSetingActivity. onCreate binds the views, reads the
 * intent, starts MyCount and wires the back, resend and next handlers. MyCount locks the resend
 * text while it counts down and re-enables it at the end. The static time field carries the
 * remaining countdown across instances, so reopening the screen resumes the countdown instead of
 * restarting it. The received intent is reused and extended for the next screen.
 */
package com.cylatro.lxb.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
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
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RedisterTwoActivity extends BaseActivity {

    @InjectView(R.id.top_function_right)
    TextView top_right;
    @InjectView(R.id.login_text_tel)
    TextView text_phone;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.top_function_left)
    FontAwesomeText top_left;
    @InjectView(R.id.log_text_testword)
    TextView text_testword;
    @InjectView(R.id.sec_log_text_invit_code)
    TextView text_invit_code;
    @InjectView(R.id.log_text_writeword)
    TextView text_writeword;
    @InjectView(R.id.sec_log_layout_invit_code)
    View layout_invit_code;


    /**
     * Holds the last code from the resend request or from the incoming intent. Because it is
     * static, it outlives this activity, and an earlier value survives when a new intent carries
     * none.
     */
    public static String authcode;
    RequestQueue queue;
    /**
     * Points at the most recently created instance; being static, it keeps that reference after
     * the activity finishes.
     */
    static Activity instance;
    private MyCount mc;
    /**
     * Remaining countdown in milliseconds, shared by all instances: onTick writes it, onFinish
     * restores the full 120000 ms (2 × 60 × 1000), and onCreate starts the next timer from it.
     */
    public static int time = 1000 * 60 * 2;
    /**
     * Stays empty unless the user types an invite code of at least five characters; that value is
     * forwarded as the invit_code extra.
     */
    String invit_code = "";
    AsyncTask<String, Integer, String> task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_log_register_two);
        ButterKnife.inject(this);

        final Intent intent = getIntent();
        String authcode_temp = intent.getStringExtra("authcode");

        layout_invit_code.setVisibility(View.VISIBLE);

        // Only a code that IsNotNull.judge accepts replaces authcode, so a missing extra keeps the
        // value from an earlier instance.
        if (IsNotNull.judge(authcode_temp)) {
            authcode = authcode_temp;
        }

        top_title.setText(getResources().getText(R.string.btn_log_login1));
        top_right.setText(getResources().getText(R.string.next));
        queue = VolleyQuery.getQueue(this);

        text_phone.setText(intent.getStringExtra("phone"));

        instance = this;

        final String phone = intent.getStringExtra("phone");


        Log.d("time", String.valueOf(time));

        // A stored zero would start a timer that finishes at once, so it falls back to two
        // minutes. For example, if the last tick stored 45000, the next onCreate counts down from
        // 45 s.
        if (time == 0) {
            time = 1000 * 60 * 2;
        }

        //倒计时期间用户不能点击该文字
        mc = new MyCount(time, 1000);
        mc.start();

        //重发验证码
        text_testword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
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
                                    // The fresh code is written into the received intent, but the
                                    // next button overwrites this extra with the typed text.
                                    intent.putExtra("authcode", authcode);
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
                        // phone is the extra captured in onCreate, not the text shown on screen.
                        map.put("phone", phone);
                        return map;
                    }
                };

                queue.add(stringRequest);

                //计时器的重开
                mc = new MyCount(120000, 1000);
                mc.start();


            }
        });

        //进入下一个环节
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                //邀请码的判断
                if (IsNotNull.judge(text_invit_code.getText().toString())) {
                    invit_code = text_invit_code.getText().toString();
                    if ((invit_code.length()) < 5) {
                        Toast.makeText(RedisterTwoActivity.this, "请填写正确的邀请码！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                //验证码的判断
                String text = text_writeword.getText().toString();
                // Only an exactly empty field is rejected; spaces or any other text pass.
                if (text.equals("")) {
                    Toast.makeText(RedisterTwoActivity.this, getResources().getText(R.string.RedisterTwoActivity3), Toast.LENGTH_SHORT).show();
                } else {
                    //验证码随注册请求交给服务器核对
                    intent.putExtra("authcode", text);
                    intent.putExtra("invit_code", invit_code);
                    intent.putExtra("phone", phone);
                    intent.setClass(RedisterTwoActivity.this, RedisterSetingActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if RedisterSetingActivity is already in the
                    // task, the activities above it are closed instead of another copy being
                    // stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });


        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();

            }
        });


    }

    /**
     * Countdown that keeps the resend text disabled while it runs. It reads and writes the outer
     * static time and updates text_testword, so the injected views must exist before it ticks.
     */
    public class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        //计时完毕时触发
        public void onFinish() {
            // Restoring the full two minutes here means the next onCreate starts a fresh
            // countdown.
            time = 1000 * 60 * 2;
            text_testword.setText(getResources().getText(R.string.RedisterTwoActivity1));
            text_testword.setTextColor(getResources().getColor(R.color.btn_login_log));
            text_testword.setEnabled(true);
        }

        @Override
        //计时过程显示
        public void onTick(long millisUntilFinished) {
            // Saving the remainder on each tick lets a later onCreate resume from it. The cast
            // happens before the integer division, so 119500 ms shows 119 seconds.
            time = (int) millisUntilFinished;
            int seconds = (int) millisUntilFinished / 1000;
            text_testword.setTextColor(getResources().getColor(R.color.plan_log_hint1));
            text_testword.setEnabled(false);
            text_testword.setText(seconds + getResources().getText(R.string.RedisterTwoActivity2).toString());


        }

    }
}
