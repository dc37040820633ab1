/*
 * Signs a user in with name and password and opens MainActivity. The login button checks both
 * fields, shows a progress dialog and posts them to common/login. A reply whose RS100034 value is
 * non-empty and whose error_code is neither 40001 nor 40002 is parsed with Gson into a User. That
 * user is copied into static BaseApplication fields and saved through UserDAO, and MainActivity is
 * started with the page_num this screen received. If the succ flag in the alias preferences is
 * still 0, the name is then sent through mHandler to JPush as an alias, and mAliasCallback either
 * stores the flag or schedules a retry.
 */
package com.cylatro.lxb.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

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
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    RequestQueue queue;
    @InjectView(R.id.top_function_right)
    TextView top_right;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.top_function_left)
    FontAwesomeText top_left;
    @InjectView(R.id.login_text_fwordpasswd)
    TextView forwdpasswd;
    @InjectView(R.id.logint_bt_log)
    Button btlog;
    @InjectView(R.id.login_edtext_name)
    EditText edtext_name;
    @InjectView(R.id.login_edtext_passwd)
    EditText edtext_passwd;
    UserDAO userDao;
    ProgressDialog dialog;
    /**
     * Read from the launching intent in onCreate, 0 when absent, and passed on unchanged to
     * MainActivity after login.
     */
    int page_num;
    /**
     * Overwritten with this in every onCreate, so it refers to the most recently created
     * LoginActivity.
     */
    static Activity instance;
    @InjectView(R.id.login_layout_name)
    View name_layout;
    @InjectView(R.id.login_layout_passwd)
    View passwd_layout;
    /**
     * Message code that mHandler turns into a JPush alias call; the first send and each timeout
     * retry both use it.
     */
    private static final int MSG_SET_ALIAS = 1001;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_log_login);
        ButterKnife.inject(this);
        queue=VolleyQuery.getQueue(this);
        top_title.setText(getResources().getText(R.string.btn_log_login));
        page_num=getIntent().getIntExtra("page_num", 0);
        Log.d("page_num", String.valueOf(page_num));
        instance=this;
        // Both focus listeners swap the surrounding layout's background: bg1 while the field has
        // focus, bg2 once it loses focus.
        edtext_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    name_layout.setBackgroundResource(R.mipmap.bg1);
                }else{
                    name_layout.setBackgroundResource(R.mipmap.bg2);
                }
            }
        });
        edtext_passwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    passwd_layout.setBackgroundResource(R.mipmap.bg1);
                }else{
                    passwd_layout.setBackgroundResource(R.mipmap.bg2);
                }
            }
        });
        //登录跳转到注册页面
        top_right.setText(getResources().getText(R.string.btn_log_login1));
        // Opens registration with a new, empty intent, so unlike the forgot-password link it
        // passes no extras on.
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                Intent intent=new Intent();
                intent.setClass(LoginActivity.this, RedisterOneActivity.class);
                startActivity(intent);
            }
        });
        //忘记密码
        forwdpasswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Reuses the intent that started this screen, so any extras on it, page_num
                // included when present, travel to ForwdPasswdActivity.
                Intent intent=getIntent();
                intent.setClass(LoginActivity.this,ForwdPasswdActivity.class);
                startActivity(intent);
            }
        });
        //退出
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        btlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                final String name=edtext_name.getText().toString();
                final String pwd=edtext_passwd.getText().toString();
                // IsNotNull.judge decides what counts as empty; the name is checked first, so with
                // both fields empty only the name toast appears.
                if(!IsNotNull.judge(name)){
                    Toast.makeText(LoginActivity.this,"用户名不能为空!",Toast.LENGTH_SHORT).show();
                }else{
                    if(!IsNotNull.judge(pwd)){
                        Toast.makeText(LoginActivity.this,"密码不能为空!",Toast.LENGTH_SHORT).show();
                    }else{
                        // A new dialog is assigned on every attempt and cannot be closed by
                        // touching outside it. It is dismissed in the reply's finally block or in
                        // the error listener, so whichever listener runs closes it.
                        dialog=new ProgressDialog(LoginActivity.this);
                        dialog.setMessage(getResources().getText(R.string.LoginActivity));
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        final String url=ConfigStr.api_base+"common/login";
                        Response.Listener<String> listener=new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                String str_info;
                                try {
                                    byte[] bytes=Base64.decode(response, Base64.DEFAULT);
                                    String result=new String(bytes);
                                    // RS100034 holds the user record as a JSON string; getString
                                    // throws when the key is missing, and that is caught below and
                                    // only printed.
                                    str_info = new JSONObject(result).getString("RS100034");
                                    Log.d("result_login",result);
                                    // An empty value gets the same LoginActivity1 toast as the
                                    // error listener.
                                    if(str_info.length()==0){
                                        Toast.makeText(LoginActivity.this,getResources().getText(R.string.LoginActivity1),Toast.LENGTH_SHORT).show();
                                    }else{
                                        // optString gives an empty code when error_code is absent,
                                        // and that falls through to the success branch.
                                        String str_code=new JSONObject(str_info).optString("error_code");
                                        if(str_code.equals("40001")){
                                            Toast.makeText(LoginActivity.this,getResources().getText(R.string.LoginActivity2),Toast.LENGTH_SHORT).show();
                                        }else if(str_code.equals("40002")){
                                            Toast.makeText(LoginActivity.this, getResources().getText(R.string.LoginActivity3), Toast.LENGTH_SHORT).show();
                                        }else {
                                            userDao = new UserDAO(LoginActivity.this);
                                            Gson gson = new Gson();
                                            User user;
                                            // Gson maps the same RS100034 string onto User; the
                                            // name and password are then taken from the typed
                                            // fields rather than from the reply.
                                            user = gson.fromJson(str_info, User.class);
                                            user.setStaff_pwd(pwd);
                                            user.setStaff_name(name);
                                            // The static BaseApplication fields get the typed name
                                            // and password and each listed field of the parsed
                                            // User, all before saveLogin stores the record.
                                            BaseApplication.staff_name=name;
                                            BaseApplication.staff_pwd=pwd;
                                            BaseApplication.dat_company_id=user.getDat_company_id();
                                            BaseApplication.staff_id=user.getStaff_id();
                                            BaseApplication.head_url=user.getHead_url();
                                            BaseApplication.staff_real_name=user.getStaff_real_name();
                                            BaseApplication.is_admin=user.getIs_admin();
                                            BaseApplication.last_login_time=user.getLast_login_time();
                                            BaseApplication.is_external=user.getIs_external();
                                            BaseApplication.staff_departments_name=user.getStaff_departments_name();
                                            BaseApplication.staff_country_name=user.getStaff_country_name();
                                            BaseApplication.staff_account_type=user.getStaff_account_type();
                                            BaseApplication.invite_code=user.getInvite_code();
                                            userDao.saveLogin(user);
                                            Log.d("alias_share",String.valueOf(getSharedPreferences("alias",Context.MODE_PRIVATE).getInt("succ",0)));
                                            // The flag defaults to 0 and becomes 1 only in
                                            // mAliasCallback on result code 0, so after one
                                            // successful alias call later logins skip this step.
                                            if(getSharedPreferences("alias",Context.MODE_PRIVATE).getInt("succ",0)==0){
                                                setAlias(BaseApplication.staff_name);
                                            }
                                            Intent intent = new Intent();
                                            intent.setClass(LoginActivity.this, MainActivity.class);
                                            // With CLEAR_TOP, if MainActivity is already in the
                                            // task, the activities above it are closed; the
                                            // finish() below then removes this screen as well.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("page_num",page_num);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }


                                } catch (JSONException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }finally{
                                    dialog.dismiss();
                                }

                            }

                        };
                        Response.ErrorListener ErrorListener=new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                dialog.dismiss();
                                Toast.makeText(LoginActivity.this,getResources().getText(R.string.LoginActivity1),Toast.LENGTH_SHORT).show();
                            }

                        };
                        // getHeaders and getParams run when Volley sends the request. The body
                        // carries name, pwd and clienttype 0, taken from the final locals captured
                        // at click time.
                        StringUTF8Request request=new StringUTF8Request(Request.Method.POST,url,listener,ErrorListener){
                            @Override
                            public Map<String, String> getHeaders()
                                    throws com.android.volley.AuthFailureError {
                                Map<String,String> headers=new HashMap<String,String>();
                                headers.put("AUTHCODE", "LXB51135");
                                return headers;
                            }

                            @Override
                            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                                Map<String,String> params=new HashMap<String, String>();
                                params.put("name", name);
                                params.put("pwd", pwd);
                                params.put("clienttype", "0");
                                return params;
                            }
                        };
                        // Sent asynchronously; Volley calls one of the two listeners on the main
                        // thread, which is why they can touch the dialog and show toasts.
                        queue.add(request);
                    }
                }

            }
        });
    }
    /**
     * Goes through mHandler instead of calling JPush directly, so the first attempt and the
     * delayed retries from mAliasCallback take the same path.
     */
    private void setAlias(String str_alias) {
        mHandler.sendMessage(
                mHandler.obtainMessage(MSG_SET_ALIAS, str_alias));
    }

    /**
     * Handles the JPush result. Code 0 stores succ=1 in the alias preferences, 6002 re-posts the
     * same alias through mHandler, and any other code is only logged, which leaves the flag at 0
     * so the next login tries again.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("JPUSH", logs);
                    SharedPreferences sp=getSharedPreferences("alias",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sp.edit();
                    editor.putInt("succ",1);
                    // commit writes synchronously, so the flag is stored before the callback
                    // returns.
                    editor.commit();

                    break;

                case 6002:
                    // Timed out: retry after 60 seconds
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("JPUSH", logs);
            }

        }

    };
    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on that thread's looper. mAliasCallback refers to it only inside gotResult, which runs after
     * both fields exist.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case MSG_SET_ALIAS:
                    // Sends the alias carried in msg.obj with null tags; the outcome arrives in
                    // mAliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj, null , mAliasCallback);
                    break;
                default:
                    Log.i("JPUSH", "Unhandled msg - " + msg.what);
            }
        }
    };
}
