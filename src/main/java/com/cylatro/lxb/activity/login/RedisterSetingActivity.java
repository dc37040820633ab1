/*
 * Lets the user choose a password, then registers and logs in with the phone number passed in the
 * starting intent. The title bar's right text checks that the first password has at least six
 * characters and that both fields match. It then posts name, pwd, clienttype, code and authcode to
 * common/register while a progress dialog shows. A non-empty RS100037 value in the Base64-encoded
 * JSON reply triggers login(). login() posts the same phone and password to common/login, parses
 * the RS100034 entry into a User with Gson, copies its fields into static BaseApplication fields,
 * saves it through UserDAO and opens MainActivity. The two password containers switch between the
 * bg1 and bg2 backgrounds as their fields gain or lose focus.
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
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RedisterSetingActivity extends BaseActivity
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
    @InjectView (R.id.edtext_redister_one_word)
    EditText one_word;
    @InjectView(R.id.edtext_redister_two_word)
    EditText two_word;
    // 第一个密码输入框的背景
    @InjectView(R.id.login_layout_seting_onepaswd)
    View layout_oneword;
   //  第二个密码输入框的背景
    @InjectView(R.id.login_layout_seting_twopaswd)
    View layout_twoword;
    int page_num;
    /**
     * invit_code and authcode start empty. intview replaces them only when the intent carries a
     * value that IsNotNull.judge accepts; phone comes straight from the intent extra.
     */
    String phone,invit_code="",authcode="";
    RequestQueue queue;
    /**
     * Created inside the login response handler, so it stays null until a login reply is parsed.
     */
    UserDAO userDao;
    /**
     * Static reference to this activity, assigned in intview.
     */
    static Activity instance;
    @Override
    protected void
    onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_log_register_password);
        ButterKnife.inject(this);
        top_title.setText(getResources().getText(
                R.string.btn_log_login1));
        top_right.setText(getResources().getText(R.string.RedisterSettingActivity1));
        // The queue must exist before intview wires the submit handler, because that handler and
        // login() both add requests to it.
        queue= VolleyQuery.getQueue(this);
        intview();
        // bg1 marks the focused field's container and bg2 the unfocused one; each field changes
        // only its own container.
        one_word.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)  {
                    layout_oneword.setBackgroundResource(R.mipmap.bg1);
                }
                else {
                  layout_oneword.setBackgroundResource(R.mipmap.bg2);
                }

            }
        });
        two_word.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    layout_twoword.setBackgroundResource(R.mipmap.bg1);
                }
                else {
                    layout_twoword.setBackgroundResource(R.mipmap.bg2);
                }
            }
        });

    }
    /**
     * Reads the extras from the starting intent and wires the submit and back buttons. Called once
     * from onCreate, after the queue is set.
     */
    public void
    intview()
    {
        Intent intent=getIntent();
     if (   IsNotNull.judge(intent.getStringExtra("invit_code")))
     {
         invit_code=intent.getStringExtra("invit_code");
     }
     if (   IsNotNull.judge(intent.getStringExtra("authcode")))
     {
         authcode=intent.getStringExtra("authcode");
     }

        phone=intent.getStringExtra("phone");
        instance=this;
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String pwd=one_word.getText().toString();
                String pwd_two=two_word.getText().toString();
                // Only the first field is length-checked, since a matching second field must have
                // the same length. For example, 12345 fails here, while 123456 typed twice goes
                // on.
                if (pwd.length()<6)// 密码规则  填写密码不能小于6位
                {
                    Toast.makeText(RedisterSetingActivity.this,getResources().getText(R.string.RedisterSettingActivity2),Toast.LENGTH_SHORT).show();
                }
               else if(!pwd.equals(pwd_two)) // 提交之后,若两次密码不一致,则需要重新设置密码
                {
                    Toast.makeText(RedisterSetingActivity.this,getResources().getText(R.string.RedisterSettingActivity3),Toast.LENGTH_SHORT).show();
                }
                else  // 两次密码一致,提交密码进行注册
                {
                    String url=ConfigStr.api_base+"common/register";
                    // The dialog is local and captured by both listeners, and each of them
                    // dismisses it. Touches outside it are ignored, so it stays up until the
                    // request answers or fails.
                    final ProgressDialog dialog=new ProgressDialog(RedisterSetingActivity.this);

                    dialog.setMessage( getResources().getText(R.string.RedisterSettingActivity4));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    StringUTF8Request stringUTF8Request=new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            // Dismissed before parsing, so a parse failure below still leaves the
                            // screen usable.
                            dialog.dismiss();
                            try {
                                byte[] result_code = Base64.decode(s, Base64.DEFAULT);

                                String result_setting = new String(result_code);
                                Log.d("result_setting", result_setting);
                                JSONObject jsonObject = new JSONObject(result_setting);

                                // getString throws if RS100037 is missing, which ends in the catch
                                // with only a stack trace. A present but empty value shows the
                                // RedisterSettingActivity5 toast instead.
                                String json = jsonObject.getString("RS100037");
                                Log.d("json_setting",json);
                                if (json.length()!=0) //json 有返回值
                                {
                                    // login() only queues its request, so the success toast shows
                                    // while the login is still pending.
                                    login();
                                    Toast.makeText(RedisterSetingActivity.this, getResources().getText(R.string.RedisterSettingActivity6), Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    Toast.makeText(RedisterSetingActivity.this, getResources().getText(R.string.RedisterSettingActivity5), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // A network failure only closes the dialog; no message is shown.
                            dialog.dismiss();
                        }
                    })
                    {
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError
                        {
                            Map<String,String> map=new HashMap<String, String>();
                            map.put("AUTHCODE","LXB52137");
                            return map;
                        }
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError
                        {
                            // The password is read from one_word again when Volley builds the
                            // body, not taken from the pwd captured at click. clienttype is always
                            // 0, and code and authcode may be empty strings.
                            Map<String,String> map=new HashMap<String, String>();
                            map.put("name",phone);
                            map.put("pwd", one_word.getText().toString());
                            map.put("clienttype", "0");
                            map.put("code",invit_code);
                            map.put("authcode",authcode);

                            return map;
                        }

                    };
                    queue.add(stringUTF8Request);


                }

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
     * Logs in with the registered phone and the typed password, then stores the returned user and
     * opens MainActivity. Bad Base64 or JSON is only logged and leaves this screen open; a network
     * error shows the LoginActivity1 toast.
     */
    private void login()
    {

        // phone is read from the intent again, the same extra intview already read.
        phone=getIntent().getStringExtra("phone");
        final String pwd=one_word.getText().toString();

        final String url = ConfigStr.api_base + "common/login";

        StringUTF8Request stringUTF8Request=new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    byte[] result_code = Base64.decode(s, Base64.DEFAULT);

                    String result = new String(result_code);
                    JSONObject jsonObject = new JSONObject(result);

                    String json = jsonObject.getString("RS100034");
                    Log.d("result", result);
                    userDao = new UserDAO(RedisterSetingActivity.this);

                    Gson gs = new Gson();

                    User user = gs.fromJson(json, User.class);
                    // The password typed on this screen is set on the user before saveLogin stores
                    // it.
                    user.setStaff_pwd(pwd);

//                  当前公司id
                    BaseApplication.dat_company_id = user.getDat_company_id();
                    BaseApplication.staff_name=user.getStaff_name();
                    BaseApplication.staff_id=user.getStaff_id();
                    BaseApplication.staff_real_name="";
                    BaseApplication.is_admin =user.getIs_admin();
                    BaseApplication.last_login_time =user.getLast_login_time();
                    BaseApplication.is_external=user.getIs_external();
                    BaseApplication.staff_departments_name ="";
                    BaseApplication.staff_country_name =user.getStaff_country_name();
                    BaseApplication.staff_account_type=user.getStaff_account_type();
                    BaseApplication.invite_code=user.getInvite_code();

                    Log.d("staff_id", String.valueOf(BaseApplication.staff_id));

                    Log.d("company_id", String.valueOf(BaseApplication.dat_company_id));
                    userDao.saveLogin(user);
                    Intent intent = getIntent();

                    // The starting intent and its extras are reused with MainActivity as the
                    // target and CLEAR_TOP set. finish() then closes this screen.
                    intent.setClass(RedisterSetingActivity.this, MainActivity.class);//跳到主页
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(RedisterSetingActivity.this,getResources().getText(R.string.LoginActivity1),Toast.LENGTH_SHORT).show();
            }
        })
        {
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
                // Unlike the register body, the login body carries only name, pwd and clienttype.
                map.put("name", phone);
                map.put("pwd",pwd);
                map.put("clienttype", "0");
                return map;
            }
        };
        queue.add(stringUTF8Request);
    }




}
