/*
 * Shows the staff member's profile: getData posts to myself/staffInfo, parses the RS100026 object
 * into companyInfo, and show fills the text rows. Name, shop name and address open
 * MyUpdatePersonalActivity through update, and phone opens MyUpdateTellActivity; all four use
 * request code 1927, and a 1927 result reloads the profile. Region opens MyUpdateProvinceActivity
 * without waiting for a result. Each edit screen needs companyInfo, so taps before the first
 * successful load do nothing, except region, which starts its screen with a null companyInfo
 * extra.
 */
package com.cylatro.lxb.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.my.CompanyInfo;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 个人信息: 读取 myself/staffInfo 到 CompanyInfo，各行打开修改页，修改成功(1927)后重新读取。
 * 地区修改成功后带着省市区 extras 以 CLEAR_TOP 重新进入本页。
 */
public class MyPersonalActivity extends BaseActivity {
    TextView top_title;
    FontAwesomeText top_left;
    TextView text_name;
    TextView text_shopname;
    TextView text_phone;
    TextView text_region;
    TextView text_address;
    RequestQueue queue;
    /**
     * Null until the first reply parses; it is passed to every edit screen.
     */
    CompanyInfo companyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_my_personal);
        queue = VolleyQuery.getQueue(this);
        top_title = (TextView) findViewById(R.id.top_title);
        top_left = (FontAwesomeText) findViewById(R.id.top_function_left);
        text_name = (TextView) findViewById(R.id.my_personal_text_name);
        text_shopname = (TextView) findViewById(R.id.my_personal_text_shopname);
        text_phone = (TextView) findViewById(R.id.my_personal_text_phone);
        text_region = (TextView) findViewById(R.id.my_personal_text_region);
        text_address = (TextView) findViewById(R.id.my_personal_text_address);
        top_title.setText(R.string.my_personal_title);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.my_personal_layout_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update("people", R.string.MyUpdatePersonalActivity1);
            }
        });
        findViewById(R.id.my_personal_layout_shopname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update("shopname", R.string.MyUpdatePersonalActivity2);
            }
        });
        findViewById(R.id.my_personal_layout_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type string "adress" is sent to the edit screen exactly as written here.
                update("adress", R.string.MyUpdatePersonalActivity3);
            }
        });
        findViewById(R.id.my_personal_layout_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone screen needs the loaded record, so taps before a reply does nothing.
                if (companyInfo == null) {
                    return;
                }
                Intent intent = new Intent(MyPersonalActivity.this, MyUpdateTellActivity.class);
                intent.putExtra("companyInfo", companyInfo);
                intent.putExtra("title", getString(R.string.MyUpdatePersonalActivity4));
                intent.putExtra("type", "phone");
                // 固定电话(0 开头)用区号+号码的布局，手机号用手机布局
                String phone = companyInfo.getWd_phone();
                // A null or empty number sends no type_phone extra, so the phone screen gets only
                // title, type and record; a number starting with "0" sends "mobile_phone", any
                // other number sends "phone".
                if (phone != null && !phone.equals("")) {
                    intent.putExtra("type_phone", phone.startsWith("0") ? "mobile_phone" : "phone");
                }
                startActivityForResult(intent, 1927);
            }
        });
        findViewById(R.id.my_personal_layout_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses this activity's own intent, so any extras this page was started with are
                // passed on to the region screen along with the record.
                Intent intent = getIntent();
                intent.putExtra("companyInfo", companyInfo);
                intent.setClass(MyPersonalActivity.this, MyUpdateProvinceActivity.class);
                startActivity(intent);
            }
        });
        getData();
    }

    /**
     * Shared by the name, shop name and address rows: the type string picks the field, the title
     * string id picks the heading, and a 1927 result reloads the profile.
     */
    private void update(String type, int title) {
        if (companyInfo == null) {
            return;
        }
        Intent intent = new Intent(this, MyUpdatePersonalActivity.class);
        intent.putExtra("companyInfo", companyInfo);
        intent.putExtra("title", getString(title));
        intent.putExtra("type", type);
        startActivityForResult(intent, 1927);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any edit screen returning 1927 causes a fresh fetch
        // instead of a local update.
        if (resultCode == 1927) {
            getData();
        }
    }

    /**
     * Must run only after companyInfo has been set.
     */
    private void show() {
        text_name.setText(companyInfo.getStaff_real_name());
        text_shopname.setText(companyInfo.getStaff_departments_name());
        text_phone.setText(companyInfo.getWd_phone());
        StringBuilder region = new StringBuilder();
        // Null parts are skipped and trim removes the trailing space; for example, province "A",
        // city null and area "C" give "A C".
        for (String s : new String[]{companyInfo.getStaff_provinc_name(), companyInfo.getStaff_city_name(), companyInfo.getStaff_area_name()}) {
            if (s != null) {
                region.append(s).append(' ');
            }
        }
        text_region.setText(region.toString().trim());
        text_address.setText(companyInfo.getStaff_address());
    }

    private void getData() {
        String url = ConfigStr.api_base + "myself/staffInfo";
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply is Base64 text; after decoding, the profile JSON is a string under
                    // RS100026 and is parsed a second time into the object CompanyInfo reads.
                    String res = new String(Base64.decode(response, Base64.DEFAULT));
                    Log.d("response_personal", res);
                    String info = NBSJSONObjectInstrumentation.init(res).getString("RS100026");
                    companyInfo = new CompanyInfo(NBSJSONObjectInstrumentation.init(info));
                    show();
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error_personal", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("AUTHCODE", "LXB41226");
                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("staffid", String.valueOf(BaseApplication.staff_id));
                map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                return map;
            }
        };
        queue.add(request);
    }
}
