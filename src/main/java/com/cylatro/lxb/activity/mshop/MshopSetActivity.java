/*
 * Edits one text value of the staff record, chosen by the "type" extra of the starting Intent.
 * "name" edits the value sent as wdname and cached as staff_departments_name; any other type edits
 * contacts and staff_real_name. onCreate labels the screen from the extras and wires the buttons,
 * and a non-empty entry goes to save, which posts it through the shared Volley queue. A reply that
 * decodes from Base64 updates the cache and UserDAO and closes the screen; anything else shows the
 * failure toast.
 */
package com.cylatro.lxb.activity.mshop;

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

import com.cylatro.lxb.R;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

public class MshopSetActivity extends BaseActivity {
    @InjectView(R.id.top_function_left) FontAwesomeText left_button;
    @InjectView(R.id.top_function_right) TextView right_button;
    @InjectView(R.id.top_title) TextView top_title;
    @InjectView(R.id.mshop_set_warn) TextView set_warn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mshop_change_activity);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        // label_name becomes the title as given; if the extra is missing, the title is empty.
        String label_name = intent.getStringExtra("label_name");
        final String type = intent.getStringExtra("type");
        // editText is final so the click listener can read it. This field is looked up directly
        // rather than injected.
        final EditText editText = (EditText) findViewById(R.id.mshop_set_edit);
        right_button.setText(getResources().getString(R.string.mshop_setting_complate));
        top_title.setText(label_name);
        // Only "name" and "relation" set a hint. For another type, set_warn keeps its layout text,
        // while saving follows the non-name path.
        if (type.equals("name")) {
            set_warn.setText(getResources().getString(R.string.mshop_setting_companyin));
        }else if(type.equals("relation")){
            set_warn.setText(getResources().getString(R.string.mshop_setting_relationin));
        }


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
                // Saved like MshopSetFirst (name, "wdname") and MshopSetSec (relation, "contacts").
                if (editText.getText().toString().equals("")) {
                    // The empty-field warning follows the same split as the save: the company-name
                    // message for "name", the name message for any other type.
                    Toast.makeText(MshopSetActivity.this, getString(type.equals("name") ? R.string.mshop_warn_empty_companyname : R.string.mshop_warn_empty_name), Toast.LENGTH_SHORT).show();
                } else {
                    save(type, editText.getText().toString());
                }
            }
        });
    }

    private void save(final String type, final String text) {
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST, ConfigStr.api_base + "myself/setStaff",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Only the ability to decode is checked. The decoded reply is logged
                            // and not inspected, so any Base64 body is taken as success.
                            Log.d("result_set", new String(Base64.decode(response, Base64.DEFAULT)));
                        } catch (IllegalArgumentException e) {
                            // a body that is not Base64 counts as a failed save
                            Toast.makeText(MshopSetActivity.this, getString(R.string.mshop_save_fail), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (type.equals("name")) {
                            BaseApplication.staff_departments_name = text;
                            new UserDAO(MshopSetActivity.this).savedName(text);
                        } else {
                            BaseApplication.staff_real_name = text;
                            new UserDAO(MshopSetActivity.this).saverName(text);
                        }
                        // The screen finishes only on this path; after a failure it stays open
                        // with the entry intact.
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MshopSetActivity.this, getString(R.string.mshop_save_fail), Toast.LENGTH_SHORT).show();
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
                // The single edited value goes under wdname for "name" and under contacts
                // otherwise, beside companyid and staffid from BaseApplication.
                params.put(type.equals("name") ? "wdname" : "contacts", text);
                return params;
            }
        };
        VolleyQuery.getQueue(this).add(request);
    }
}
