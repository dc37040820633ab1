/*
 * Lets the user pick a mobile or a landline number and save it to the staff record on the server.
 * Two image tabs switch which input area shows. When the top-right button is pressed, the visible
 * area decides which fields make up the number. save posts it through the shared Volley queue.
 * Only a reply whose decoded JSON carries error_code 0 updates
 * BaseApplication.staff_partner_phonenum and closes the screen; any other outcome shows the
 * failure toast.
 */
package com.cylatro.lxb.activity.mshop;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MshopPhoneSetActiviy extends BaseActivity {
    @InjectView(R.id.top_function_left) FontAwesomeText left_button;
    @InjectView(R.id.top_function_right) TextView right_button;
    @InjectView(R.id.top_title) TextView top_title;
    @InjectView(R.id.mshop_setphone_left) ImageView left;
    @InjectView(R.id.mshop_setphone_right) ImageView right;
    /**
     * cell_area holds the mobile input, and phone_area holds the area code and landline inputs.
     * Their visibility is the only record of which kind of number is chosen.
     */
    @InjectView(R.id.mshop_cell_area) LinearLayout cell_area;
    @InjectView(R.id.mshop_phone_area) LinearLayout phone_area;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mshop_phone_set_activity);
        ButterKnife.inject(this);
        // Hiding phone_area at start makes the mobile area the default, so an untouched screen
        // saves the mobile field.
        phone_area.setVisibility(View.GONE);
        top_title.setText(getResources().getString(R.string.mshop_phone));
        right_button.setText(getResources().getString(R.string.mshop_setting_complate));
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Each tab repaints both icons: the tapped one gets its _blue drawable and the
                // other its _gra drawable. It then swaps the two areas' visibility to match.
                left.setImageDrawable(getResources().getDrawable(R.mipmap.mshop_cell_blue));
                right.setImageDrawable(getResources().getDrawable(R.mipmap.mshop_phone_gra));
                cell_area.setVisibility(View.VISIBLE);
                phone_area.setVisibility(View.GONE);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                left.setImageDrawable(getResources().getDrawable(R.mipmap.mshop_cell_gra));
                right.setImageDrawable(getResources().getDrawable(R.mipmap.mshop_phone_blue));
                cell_area.setVisibility(View.GONE);
                phone_area.setVisibility(View.VISIBLE);
            }
        });
        // 完成: the mobile number, or area code plus landline, whichever area shows, saved like
        // MyUpdateTellActivity does.
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The inputs are looked up by id at click time and trimmed. For a landline, the
                // area code and number are joined with nothing between them, so "010" and
                // "12345678" give "01012345678".
                String phone = cell_area.getVisibility() == View.VISIBLE
                        ? ((EditText) findViewById(R.id.mshop_cell_edit)).getText().toString().trim()
                        : ((EditText) findViewById(R.id.mshop_tel_code_edit)).getText().toString().trim()
                        + ((EditText) findViewById(R.id.mshop_tel_edit)).getText().toString().trim();
                // A blank result sends nothing and shows no message. With the landline area
                // showing, one filled field is enough to pass this check.
                if (!phone.equals("")) {
                    save(phone);
                }
            }
        });
    }

    private void save(final String phone) {
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST, ConfigStr.api_base + "myself/setStaff",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body is Base64 text. Its decoded JSON holds, under key RS100024,
                            // a string that is itself JSON. Any decode or parse failure, including
                            // a missing key, is caught and ends at the failure toast below.
                            JSONObject result = new JSONObject(new JSONObject(new String(Base64.decode(response, Base64.DEFAULT))).getString("RS100024"));
                            // optString yields an empty string when error_code is absent, which
                            // also counts as failure.
                            if (result.optString("error_code").equals("0")) {
                                // The number is cached on BaseApplication only after the server
                                // accepts it. The return skips the failure toast.
                                BaseApplication.staff_partner_phonenum = phone;
                                Toast.makeText(MshopPhoneSetActiviy.this, getString(R.string.mshop_save_succ), Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(MshopPhoneSetActiviy.this, getString(R.string.mshop_save_fail), Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports network errors and HTTP error statuses here. The screen stays
                // open with its input, so the user can press the button again.
                Toast.makeText(MshopPhoneSetActiviy.this, getString(R.string.mshop_save_fail), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("AUTHCODE", "YOUR_AUTHCODE");
                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // staffid and companyid come from the values held statically on BaseApplication;
                // appending "" turns them into strings.
                map.put("staffid", BaseApplication.staff_id + "");
                map.put("companyid", BaseApplication.dat_company_id + "");
                map.put("phone", phone);
                return map;
            }
        };
        VolleyQuery.getQueue(this).add(request);
    }
}
