/*
 * Second step of the two-screen edit begun in MshopSetFirst: the user sets the value sent as
 * contacts and cached as staff_real_name. onCreate stores the shared Volley queue before intiview
 * prefills the field and wires the buttons. save refuses an empty entry; otherwise setname posts
 * it. A reply that decodes from Base64 updates the cache and UserDAO, then finishes MshopSetFirst
 * through its static instance and then this screen.
 */
package com.cylatro.lxb.activity.mshop;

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
import com.cylatro.lxb.db.login.UserDAO;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

public class MshopSetSec extends BaseActivity {
    /**
     * Set in onCreate before any click can reach setname, which adds its request to this queue.
     */
    RequestQueue queue;
    @InjectView(R.id.top_function_left)
    FontAwesomeText left_button;
    @InjectView(R.id.top_function_right)
    TextView right_button;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.mshop_set_warn)
    TextView set_warn;
    @InjectView(R.id.mshop_set_edit)
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mshop_change_activity);
        ButterKnife.inject(this);
        queue = VolleyQuery.getQueue(this);
        intiview();
    }

    private void intiview() {
        String label_name = getString(R.string.mshop_label_relation);
        // Unlike the first step, the button carries the completion label, because saving here ends
        // the flow.
        right_button.setText(getResources().getString(R.string.mshop_setting_complate));
        top_title.setText(label_name);
        // Prefilled from the cached value, so unchanged text can be submitted as is.
        editText.setText(BaseApplication.staff_real_name);
        set_warn.setText(getResources().getString(R.string.mshop_setting_relationin));
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Going back leaves MshopSetFirst, still open beneath, showing so the first value
                // can be edited again.
                finish();
            }
        });
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // save only validates the entry; the request itself is built in setname.
                save();
            }
        });
    }

    private void save(){
        // The check is on the untrimmed text, so an entry of only spaces passes and is sent.
        if (!editText.getText().toString().equals("")){
            setname();
        }else{
            Toast.makeText(this,getString(R.string.mshop_warn_empty_name),Toast.LENGTH_SHORT).show();
        }
    }

    private void setname(){
        String url = ConfigStr.api_base + "myself/setStaff";
        StringUTF8Request postRequest = new StringUTF8Request(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // the server answers Base64-encoded; any other body counts as a failed save
                        byte[] returnmsg;
                        try {
                            returnmsg = Base64.decode(response, Base64.DEFAULT);
                        } catch (IllegalArgumentException e) {
                            Toast.makeText(MshopSetSec.this, getString(R.string.mshop_save_fail), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String result = new String(returnmsg);
                        Log.d("response",result);
                        // The cache and UserDAO take the field as it reads when the reply arrives.
                        BaseApplication.staff_real_name = editText.getText().toString();
                        UserDAO userdao = new UserDAO(MshopSetSec.this);
                        userdao.saverName(BaseApplication.staff_real_name);
                        // MshopSetFirst.instance is assigned in that screen's onCreate. It is null
                        // when that screen was never created, as after the process was recreated.
                        if (MshopSetFirst.instance != null) {
                            MshopSetFirst.instance.finish();
                        }
                        // setResult has to come before finish for the code to be passed back with
                        // the closing screen.
                        setResult(1999);
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MshopSetSec.this, getString(R.string.mshop_save_fail), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("AUTHCODE", "YOUR_AUTHCODE");
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                params.put("staffid", String.valueOf(BaseApplication.staff_id));
                // contacts is read from the field when getParams runs, not copied at the click;
                // companyid and staffid come from BaseApplication.
                params.put("contacts",editText.getText().toString());
                return params;
            }
        };
        queue.add(postRequest);
    }
}
