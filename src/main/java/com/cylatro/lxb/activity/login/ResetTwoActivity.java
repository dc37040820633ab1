/*
 * Lets a user choose a new password and then logs them in with it. onCreate inflates the layout,
 * injects the views, fetches the request queue and calls intview. intview reads the phone and
 * authcode extras and wires the buttons. The right button checks the two entries and POSTs them to
 * the reset endpoint. A reply that carries a non-empty staff_pwd triggers login(), which POSTs the
 * same phone and password to the login endpoint. It copies the returned user into
 * BaseApplication's static fields and saves it through UserDAO, then opens MainActivity and closes
 * this screen. Both replies arrive as Base64 text wrapping JSON.
 */
package com.cylatro.lxb.activity.login;

import android.app.Activity;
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
import com.cylatro.lxb.activity.main.MainActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.db.login.UserDAO;
import com.cylatro.lxb.po.login.User;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ResetTwoActivity extends BaseActivity {


    @InjectView(R.id.top_function_right)TextView top_right;
    @InjectView(R.id.top_title)TextView top_title;
    @InjectView(R.id.top_function_left)FontAwesomeText top_left;

    @InjectView(R.id.login_layout_seting_onepaswd)
    View layout_oneword;
    @InjectView(R.id.login_layout_seting_twopaswd)
    View layout_twoword;

    @InjectView(R.id.edtext_redister_one_word)EditText one_word;
    @InjectView(R.id.edtext_redister_two_word)EditText two_word;

    /**
     * Used for both the reset request and the follow-up login request, and set in onCreate before
     * intview attaches any listener that enqueues.
     */
    RequestQueue queue;

    String phone;
    String authcode;
    boolean flag=true;
    /**
     * Assigned in onCreate, so it holds the most recently created instance of this screen.
     */
    static Activity instance;
    UserDAO userDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_log_register_password);
        ButterKnife.inject(this);

        // Reassigns the two password fields from the same ids that ButterKnife.inject has just
        // bound.
        one_word=(EditText) findViewById(R.id.edtext_redister_one_word);
        two_word=(EditText)findViewById(R.id.edtext_redister_two_word);

        top_title.setText(getResources().getText(R.string.activity_reset1));
        top_right.setText(getResources().getText(R.string.RedisterSettingActivity1));
        // Reassigned by every onCreate, so it refers to the latest instance until another one is
        // created.
        instance = this;

        queue = VolleyQuery.getQueue(this);

        intview();
    }

    public void intview(){

        // The same Intent object is captured by the back button's listener below and reused there,
        // so its extras travel back unchanged.
        Intent intent=getIntent();
        phone=intent.getStringExtra("phone");
        authcode=intent.getStringExtra("authcode");

        // The wrapper behind each field shows bg1 while its field has focus and bg2 once focus
        // leaves.
        one_word.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    layout_oneword.setBackgroundResource(R.mipmap.bg1);
                } else {
                    layout_oneword.setBackgroundResource(R.mipmap.bg2);
                }
            }
        });

        two_word.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    layout_twoword.setBackgroundResource(R.mipmap.bg1);
                } else {
                    layout_twoword.setBackgroundResource(R.mipmap.bg2);
                }
            }
        });

        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                String pwd= one_word.getText().toString();
                String passwordConfirm=two_word.getText().toString();
                // The length check runs before the match check. "12345" in both fields shows the
                // too-short message, and "123456" against "123457" shows the mismatch message.
                // Only equal entries of six or more characters reach the request.
                if (pwd.length()<6 ){
                    Toast.makeText(ResetTwoActivity.this,getResources().getText(R.string.RedisterSettingActivity2), Toast.LENGTH_SHORT).show();
                }else if (!pwd.equals(passwordConfirm)){
                    Toast.makeText(ResetTwoActivity.this,getResources().getText(R.string.RedisterSettingActivity3),Toast.LENGTH_SHORT).show();
                }else{
                    // The dialog is dismissed in both the success and the error callback, and it
                    // cannot be closed by touching outside it, so it stays up until the server
                    // answers or the request fails.
                    final ProgressDialog dialog=new ProgressDialog(ResetTwoActivity.this);
                    dialog.setMessage(getResources().getText(R.string.RedisterSettingActivity4));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    String url= ConfigStr.api_base+"common/resetPWD";
                    StringUTF8Request request=new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            dialog.dismiss();
                            try {
                                // the server answers with Base64-encoded JSON
                                byte[] asBytes = Base64.decode(s, Base64.DEFAULT);
                                String result=new String(asBytes);
                                // getString throws JSONException when the key is missing, and
                                // Base64.decode throws IllegalArgumentException on bad input. Both
                                // are caught below and only printed, so the dialog closes with no
                                // message shown.
                                String json_reset= NBSJSONObjectInstrumentation.init(result).getString("RS100038");
                                // optString gives an empty string when staff_pwd is absent, which
                                // sends the reply to the failure branch below.
                                String staff_pwd=NBSJSONObjectInstrumentation.init(json_reset).optString("staff_pwd");
                                if (staff_pwd!=null&&!staff_pwd.equals("")){
                                    // login() only enqueues its request and returns, so this toast
                                    // appears first. The same text is shown again once login
                                    // succeeds.
                                    login();
                                    Toast.makeText(ResetTwoActivity.this,getResources().getText(R.string.RedisterSettingActivity9),Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(ResetTwoActivity.this,getResources().getText(R.string.RedisterSettingActivity8),Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // A network failure only closes the dialog, and the user sees no
                            // message.
                            dialog.dismiss();
                        }
                    }){
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            HashMap<String, String> map = new HashMap<String, String>();
                            // The reset request sends a fixed AUTHCODE header. Its value differs
                            // from the one used by the login request.
                            map.put("AUTHCODE","LXB53138");
                            return map;
                        }
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("name",phone);
                            // Reads the first field again rather than reusing pwd from the click.
                            // The two fields were equal when the request was built.
                            map.put("pwd",one_word.getText().toString());
                            map.put("authcode",authcode);
                            return map;
                        }
                    };
                    queue.add(request);
                }
            }
        });

        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                // The Intent that started this screen is retargeted at ResetOneActivity. phone and
                // authcode therefore go back with it, and finish removes this screen from the
                // stack.
                intent.setClass(ResetTwoActivity.this,ResetOneActivity.class);
                startActivity(intent);
                ResetTwoActivity.this.finish();
            }
        });
    };

    private void login() {

        // Reads phone again from the launching intent, which gives the same value that intview
        // stored.
        phone=getIntent().getStringExtra("phone");
        // Captured as a final local when login() is called, so the callbacks below use the
        // password as it was at that moment.
        final String pwd=one_word.getText().toString();

        String url= ConfigStr.api_base+"common/login";
        StringUTF8Request stringUTF8Request=new StringUTF8Request(
                Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    byte[] asBytes = Base64.decode(s, Base64.DEFAULT);

                    String result=new String(asBytes);
                    // The login reply nests the user JSON under a different key from the reset
                    // reply. A missing key or bad Base64 lands in the catch, and the user stays on
                    // this screen.
                    String json= NBSJSONObjectInstrumentation.init(result).getString("RS100034");
                    Log.d("result",result);

                    userDao=new UserDAO(ResetTwoActivity.this);
                    Gson gson=new Gson();
                    User user=NBSGsonInstrumentation.fromJson(gson, json,User.class);
                    // Overwrites staff_pwd with the password just entered before the user is
                    // copied out and saved.
                    user.setStaff_pwd(pwd);

                    // These static fields are written before the save and before MainActivity
                    // starts, so the next screen can read them as soon as it opens.
                    BaseApplication.dat_company_id=user.getDat_company_id();
                    BaseApplication.staff_name=user.getStaff_name();
                    BaseApplication.staff_id=user.getStaff_id();
                    BaseApplication.staff_real_name=user.getStaff_real_name();
                    BaseApplication.is_admin=user.getIs_admin();
                    BaseApplication.last_login_time=user.getLast_login_time();
                    BaseApplication.is_external=user.getIs_external();
                    BaseApplication.staff_departments_name=user.getStaff_departments_name();
                    BaseApplication.staff_country_name=user.getStaff_country_name();
                    BaseApplication.staff_account_type=user.getStaff_account_type();
                    BaseApplication.invite_code=user.getInvite_code();

                    Log.d("staff_id", String.valueOf(BaseApplication.staff_id));
                    Log.d("company_id",String.valueOf(BaseApplication.dat_company_id));

                    userDao.saveLogin(user);

                    Intent intent=getIntent();
                    intent.setClass(ResetTwoActivity.this,MainActivity.class);
                    // With CLEAR_TOP, if MainActivity is already in the task, the activities above
                    // it are cleared. The launching intent's extras are passed on with it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Toast.makeText(ResetTwoActivity.this,getResources().getText(R.string.RedisterSettingActivity9),Toast.LENGTH_SHORT).show();
                    finish();

                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed login only shows a toast. The password has already been reset at this
                // point.
                Toast.makeText(ResetTwoActivity.this,getResources().getText(R.string.LoginActivity1),Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("AUTHCODE","LXB51135");
                return map;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("name",phone);
                map.put("pwd",pwd);
                // clienttype is sent as the fixed string "0" alongside the name and password.
                map.put("clienttype", "0");
                return map;
            }
        };
        queue.add(stringUTF8Request);
    }
}
