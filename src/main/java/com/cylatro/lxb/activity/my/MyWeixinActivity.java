/*
 * Lets a staff member enter or review WeChat payment settings and send them to the server.
 * onCreate hides the keyboard, inflates the layout, binds the views and takes the shared Volley
 * queue, then intiview reads the intent. Unless the "canbefix" extra is exactly "true", the form
 * is left for new input with a freshly generated key; otherwise it is filled from the
 * PayCompanyStaffSetinfo passed in. The submit button checks that the first four fields are filled
 * and calls paySet, which posts all six field values with the company and staff ids. A success
 * reply sets result code 1 and closes the screen.
 */
package com.cylatro.lxb.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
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
import com.cylatro.lxb.po.my.PayCompanyStaffSetinfo;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

public class MyWeixinActivity extends BaseActivity {
    @InjectView(R.id.my_weixin_name)EditText name;
    @InjectView(R.id.my_weixin_passwd)EditText pwd;
    @InjectView(R.id.my_weixin_appid)EditText appid;
    @InjectView(R.id.my_weixin_appsecret)EditText appsecret;
    @InjectView(R.id.my_weixin_commercail)EditText commercail;
    @InjectView(R.id.my_weixin_key)EditText key;
    @InjectView(R.id.my_weixin_btok)Button submit;

    @InjectView(R.id.my_weixin_layout_setting)View help;
    @InjectView(R.id.top_function_right)TextView top_right;
    @InjectView(R.id.top_title)TextView top_title;
    @InjectView(R.id.top_function_left)FontAwesomeText top_left;
    /**
     * Read from the intent in intiview; only the exact value "true" selects the prefilled form.
     */
    private String canbefix;
    /**
     * Comes from the "staffSetinfo" extra; the prefilled branch reads it and save writes the form
     * back into it.
     */
    PayCompanyStaffSetinfo staffSetinfo;
    RequestQueue queue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the window content exists, so the keyboard stays hidden when the screen
        // opens.
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_my_weixin_item);
        // Must follow setContentView, because the injector searches the layout that was just
        // inflated.
        ButterKnife.inject(this);
        // Must be set before any click can reach paySet, which adds its request to this queue.
        queue = VolleyQuery.getQueue(this);
        intiview();
    }

    private void intiview() {
        final Intent intent = getIntent();
        top_title.setText(intent.getStringExtra("title"));
        canbefix = intent.getStringExtra("canbefix");
        staffSetinfo = (PayCompanyStaffSetinfo) intent.getSerializableExtra("staffSetinfo");
        // The null test must come first so equals is never called on null; any other value, such
        // as "" or "false", takes this branch.
        if (canbefix==null||canbefix.equals("")||!canbefix.equals("true")){
            name.setFocusable(true);
            pwd.setFocusable(true);
            appid.setFocusable(true);
            appsecret.setFocusable(true);
            commercail.setFocusable(true);
            // The key cannot be typed in but is prefilled with a generated value, and paySet still
            // sends it as paysecret.
            key.setFocusable(false);
            key.setText(getkey());
            submit.setText(getResources().getText(R.string.MyWeixinActivity2));
        }else {
            // This branch needs the staffSetinfo extra whenever canbefix is "true", since each
            // getter is called on it directly.
            name.setText(staffSetinfo.getWx_loginname());
            pwd.setText(staffSetinfo.getWx_loginpwd());
            appid.setText(staffSetinfo.getWx_appid());
            appsecret.setText(staffSetinfo.getWx_appsecret());
            commercail.setText(staffSetinfo.getWx_partner());
            key.setText(staffSetinfo.getWx_paysecret());
            // The stored key is shown but disabled, so it cannot be replaced.
            key.setEnabled(false);
            submit.setText(getResources().getText(R.string.MyWeixinActivity1));
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Checks run in order and only the first empty field is reported; for example, a
                // filled name with an empty pwd shows string 11 and sends nothing. commercail and
                // key are not checked.
                if (name.getText().toString().equals("")){
                    Toast.makeText(MyWeixinActivity.this,getResources().getText(R.string.MyWeixinActivity10),Toast.LENGTH_SHORT).show();
                }else if (pwd.getText().toString().equals("")){
                    Toast.makeText(MyWeixinActivity.this,getResources().getText(R.string.MyWeixinActivity11),Toast.LENGTH_SHORT).show();
                }else if (appid.getText().toString().equals("")){
                    Toast.makeText(MyWeixinActivity.this,getResources().getText(R.string.MyWeixinActivity12),Toast.LENGTH_SHORT).show();
                }else if (appsecret.getText().toString().equals("")){
                    Toast.makeText(MyWeixinActivity.this,getResources().getText(R.string.MyWeixinActivity13),Toast.LENGTH_SHORT).show();
                }else {
                    paySet();
                }
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Reuses the intent this screen was started with, so title and url overwrite the
                // old extras while any other extras travel along to WeixinHelpActivity.
                intent.putExtra("title",getResources().getText(R.string.MyWeixinActivity7));
                intent.putExtra("url", "http://pay-help.example/view/server/pay/help.html");
                intent.setClass(MyWeixinActivity.this,WeixinHelpActivity.class);
                startActivity(intent);
            }
        });
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Closes without setting a result, unlike a successful save.
                finish();
            }
        });
    }

    /**
     * Builds a random UUID of 36 characters, strips its four hyphens and upper-cases it, giving 32
     * hex characters; for example a1b2c3d4-e5f6-... becomes A1B2C3D4E5F6....
     */
    private String getkey() {
        String uuid_str = "";
        UUID uuid = UUID.randomUUID();
        uuid_str = uuid.toString();
        uuid_str  = uuid_str.replaceAll("-","");
        return uuid_str.toUpperCase();
    }

    /**
     * Copies the current text of all six fields into staffSetinfo, using the same setters that
     * mirror the getters that filled the form.
     */
    private void save() {
        staffSetinfo.setWx_loginname(name.getText().toString());
        staffSetinfo.setWx_loginpwd(pwd.getText().toString());
        staffSetinfo.setWx_appid(appid.getText().toString());
        staffSetinfo.setWx_appsecret(appsecret.getText().toString());
        staffSetinfo.setWx_partner(commercail.getText().toString());
        staffSetinfo.setWx_paysecret(key.getText().toString());
    }

    private void paySet(){
        String url = ConfigStr.api_base+"myself/paySet";
        StringUTF8Request stringUTF8Request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply body is Base64 text; decoding it gives JSON whose "RS100030"
                    // member is itself a JSON string that is parsed a second time.
                    byte[] bf = Base64.decode(response.toString(), Base64.DEFAULT);
                    String s_temp = new String(bf);
                    Log.d("response_weixin",s_temp);
                    // getString throws JSONException when the member is missing, which lands in
                    // the catch below.
                    String RS100030=NBSJSONObjectInstrumentation.init(s_temp).getString("RS100030");
                    // optString yields "" when error_code is absent, so only an explicit "0"
                    // counts as success.
                    if (NBSJSONObjectInstrumentation.init(RS100030).optString("error_code").equals("0")){
                        name.setFocusable(false);
                        pwd.setFocusable(false);
                        appid.setFocusable(false);
                        appsecret.setFocusable(false);
                        commercail.setFocusable(false);
                        key.setFocusable(false);
                        submit.setText(getResources().getText(R.string.MyWeixinActivity1));
                        Toast.makeText(MyWeixinActivity.this,getResources().getText(R.string.MyWeixinActivity8),Toast.LENGTH_SHORT).show();
                        // The result is set before finish so that the calling screen receives code
                        // 1.
                        setResult(1);
                        finish();
                    }else {
                        Toast.makeText(MyWeixinActivity.this,getResources().getText(R.string.MyWeixinActivity9),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                    Toast.makeText(MyWeixinActivity.this,getResources().getText(R.string.MyWeixinActivity9),Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures show the same message as a rejected save.
                Toast.makeText(MyWeixinActivity.this,getResources().getText(R.string.MyWeixinActivity9),Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                // Every paySet request carries this AUTHCODE header.
                map.put("AUTHCODE","YOUR_AUTHCODE");
                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this while it builds the request body, so the fields are read at
                // send time rather than when paySet is called.
                Map<String,String> map = new HashMap<>();
                // The company and staff ids come from static fields of BaseApplication and are
                // sent as text.
                map.put("companyid",String.valueOf(BaseApplication.dat_company_id));
                map.put("staffid",String.valueOf(BaseApplication.staff_id));
                map.put("loginname",name.getText().toString());
                map.put("loginpwd",pwd.getText().toString());
                map.put("appid",appid.getText().toString());
                map.put("appsecret",appsecret.getText().toString());
                // The commercail field is sent as companyno, and the key field as paysecret.
                map.put("companyno",commercail.getText().toString());
                map.put("paysecret",key.getText().toString());
                // only the parameter names are logged, the values hold credentials
                Log.d("map_weixin",map.keySet().toString());
                return map;
            }
        };
        // The request runs asynchronously; paySet returns at once and the reply arrives through
        // the listeners above.
        queue.add(stringUTF8Request);
    }


}
