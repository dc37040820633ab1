/*
 * First step of a two-screen edit: the user confirms or changes the value sent as wdname, and on
 * success the flow moves on to MshopSetSec. onCreate stores the Volley queue and a static
 * reference to this screen, which MshopSetSec later uses to close it. intiview then fills the
 * field from BaseApplication and wires the buttons. next rejects an empty entry, and setname posts
 * it; a reply that decodes from Base64 updates the cache and UserDAO before the second screen
 * opens.
 */
package com.cylatro.lxb.activity.mshop;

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
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.db.login.UserDAO;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

public class MshopSetFirst extends BaseActivity {
    /**
     * The shared Volley queue, fetched in onCreate; setname depends on it being set first.
     */
    RequestQueue queue;
    /**
     * Holds the most recently created instance; MshopSetSec finishes it once the second step
     * saves.
     */
    static Activity instance;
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
        instance = this;
        intiview();
    }

    private void intiview() {
        String label_name = getString(R.string.mshop_label_name);
        // The right button shows the next-step label here, because this screen hands on to
        // MshopSetSec rather than closing.
        right_button.setText(getResources().getString(R.string.mshop_set_next));
        top_title.setText(label_name);
        // Prefilling from the cached value lets the user submit it unchanged; a null cache leaves
        // the field empty.
        editText.setText(BaseApplication.staff_departments_name);
        set_warn.setText(getResources().getString(R.string.mshop_setting_companyin));
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                next();
            }
        });
    }

    private void next() {
        // Only an exactly empty string is refused; whitespace passes.
        if (!editText.getText().toString().equals("")) {
            setname();
        } else {
            Toast.makeText(this, getString(R.string.mshop_warn_empty_companyname), Toast.LENGTH_SHORT).show();
        }
    }

    private void setname() {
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
                            Toast.makeText(MshopSetFirst.this, getString(R.string.mshop_save_fail), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String result = new String(returnmsg);
                        Log.d("result_name", result);
                        // The cache takes the field's text as it is when the reply arrives. That
                        // is the text getParams sent, unless the field was edited in between.
                        BaseApplication.staff_departments_name = editText.getText().toString();
                        UserDAO userdao = new UserDAO(MshopSetFirst.this);
                        userdao.savedName(BaseApplication.staff_departments_name);
                        Intent intent = new Intent();
                        // Result code 1999 is set here. This screen does not finish itself; it
                        // stays beneath MshopSetSec until that step finishes it or the user
                        // leaves.
                        setResult(1999);
                        intent.setClass(MshopSetFirst.this, MshopSetSec.class);
                        // If an MshopSetSec already sits in the task, the activities above it are
                        // finished before it is brought forward, so no second copy is stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MshopSetFirst.this, getString(R.string.mshop_save_fail), Toast.LENGTH_SHORT).show();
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
                // The field is read when getParams is called, not at the click, so it holds
                // whatever text is present at that moment.
                params.put("wdname", editText.getText().toString());
                return params;
            }
        };
        queue.add(postRequest);
    }
}
