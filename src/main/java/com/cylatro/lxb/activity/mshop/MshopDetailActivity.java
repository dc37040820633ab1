/*
 * Shows one shop template fetched from the server and lets a logged-in staff member add it to
 * their company. onCreate inflates and injects the views, reads the template id and usage flag
 * from the launching Intent, then posts a request. The response is Base64-decoded and parsed from
 * JSON into a Classify_template, and only then does intiview fill the views and wire the click
 * handlers. The add button leads to login, to a profile setup screen, or to addMstore. A
 * successful add switches to the same views as an already-used template and sends a broadcast.
 */
package com.cylatro.lxb.activity.mshop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.activity.login.LoginActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.mshop.Classify_template;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.custom.ImageViewTopCrop;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MshopDetailActivity extends BaseActivity {
    /**
     * Template id from the Intent extra "templateid", defaulting to 0. Both requests send it as a
     * parameter.
     */
    int template_id;
    /**
     * Extra "isuse", defaulting to 1. A value of 0 marks the template as already added: the add
     * button's container is hidden and the added marker is shown.
     */
    int use;
    @InjectView(R.id.top_function_left)
    FontAwesomeText left_button;
    @InjectView(R.id.top_function_right)
    TextView right_button;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.mshop_detail_img)
    ImageViewTopCrop networkImageView;
    @InjectView(R.id.mshop_detail_name)
    TextView name;
    @InjectView(R.id.mshop_detail_belongto)
    TextView belong;
    @InjectView(R.id.mshop_type_content)
    TextView type;
    @InjectView(R.id.mshop_intro_content)
    TextView intro;
    @InjectView(R.id.mshop_mouth_content)
    TextView mouth;
    @InjectView(R.id.mshop_type_sub_content)
    TextView mshop_type_sub_content;
    @InjectView(R.id.mshop_commit_button)
    Button commit_button;
    @InjectView(R.id.mshop_has_add)
    LinearLayout has_add;
    /**
     * Labels indexed by the template type number from the server. Entries 1 and 2 hold the same
     * label, so both types show the same text.
     */
    String types[]=new String[3];
    Classify_template classify_template;
    RequestQueue queue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.mshop_detail_activity);
       ButterKnife.inject(this);
        // predata must run before getData, because getParams reads template_id when the request is
        // sent. The queue must also exist before getData adds to it.
        predata();
        queue= VolleyQuery.getQueue(this);
        getData();

    }
    private void predata(){
        types[0]="专卖";
        types[1]="模板";
        types[2]="模板";
        Intent mintent=getIntent();
        template_id=mintent.getIntExtra("templateid",0);
        use=mintent.getIntExtra("isuse",1);
    }
    /**
     * Called only from the getData response handler, after classify_template has been set, so
     * every field read here comes from the fetched template.
     */
    private void intiview(){
        top_title.setText(getResources().getString(R.string.mshop_title_detial));
        if(use==0){
            has_add.setVisibility(View.VISIBLE);
            ((LinearLayout)commit_button.getParent()).setVisibility(View.GONE);
        }else{
            has_add.setVisibility(View.GONE);
            ((LinearLayout)commit_button.getParent()).setVisibility(View.VISIBLE);
        }
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name.setText(classify_template.getTemplate_name());
        belong.setText(classify_template.getTemplate_companyname()+"提供");
        // The loading image is shown both while the picture loads and when loading fails. The URL
        // is the configured image base plus the template's relative path.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(networkImageView,
                R.mipmap.loading_now, R.mipmap.loading_now);
        ImageLoader mImageLoader = VolleyQuery.getLoader(this);
        mImageLoader.get(ConfigStr.img_base + classify_template.getTemplate_img(),listener);
        mouth.setText(String.valueOf(classify_template.getUsage_amount()));
        intro.setText(classify_template.getTemplate_referral());
        // The server's type string is parsed as an index into types. For example, "0" selects
        // types[0], while "1" and "2" both select the shared label.
        type.setText(types[Integer.parseInt(classify_template.getTemplate_type())]);
        // The sub-description is chosen from the displayed label, not from the number. Types 1 and
        // 2 therefore both get mshop_model_one, and type 0 gets mshop_model_two.
        if(type.getText().toString().indexOf("模板")!=-1){
            mshop_type_sub_content.setText(getString(R.string.mshop_model_one));
        }else if(type.getText().toString().indexOf("专卖")!=-1){
            mshop_type_sub_content.setText(getString(R.string.mshop_model_two));
        }
        intro.setText(classify_template.getTemplate_referral());
        commit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A staff_id of 0 is treated as not logged in, so the login screen opens with
                // page_num 0 instead of adding.
                if(BaseApplication.staff_id==0){
                    Intent intent=new Intent();
                    intent.putExtra("page_num",0);
                    intent.setClass(MshopDetailActivity.this,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else{
                    // Both the department name and the real name must pass IsNotNull.judge before
                    // adding. If either fails, the user is sent to MshopSetFirst instead.
                    if(!IsNotNull.judge(BaseApplication.staff_departments_name) || !IsNotNull.judge(BaseApplication.staff_real_name)){
                        Intent intent=new Intent();
                        intent.setClass(MshopDetailActivity.this,MshopSetFirst.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }else{
                        addMstore();
                    }
                }
            }
        });
        networkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TemplateDetailActivity with the same full image URL used to load the
                // picture on this screen.
                Intent intent=new Intent();
                intent.setClass(MshopDetailActivity.this,
                        TemplateDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("url",ConfigStr.img_base + classify_template.getTemplate_img());
                startActivity(intent);
            }
        });
    }
    /**
     * Posts the template id to mstore/template. The reply body is Base64 text, and its decoded
     * JSON carries the template under the key RS100003.
     */
    private void getData(){
        StringUTF8Request stringRequest = new StringUTF8Request(Request.Method.POST, ConfigStr.api_base + "mstore/template",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject object = null;
                        try {
                            byte[] asBytes = Base64.decode(response, Base64.DEFAULT);
                            String result = new String(asBytes);
                            Log.d("result", result);
                            object = new JSONObject(result);
                            String json = object.getString("RS100003");
                            Gson gson = new Gson();
                            classify_template = gson.fromJson(json, Classify_template.class);
                            // The views are filled only after a successful parse. A decode or JSON
                            // failure is only logged, so the screen keeps its layout defaults and
                            // no click handlers are set.
                            intiview();
                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            // Each request sends its own fixed AUTHCODE header value.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("AUTHCODE", "LXB1113");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> options = new HashMap<String, String>();
                options.put("templateid", String.valueOf(template_id));
                return options;
            }
        };
        queue.add(stringRequest);
    }
    /**
     * Asks the server to add the template for the current company and staff member. The decoded
     * reply carries its status under RS100004.
     */
    private void addMstore(){
        StringUTF8Request stringRequest = new StringUTF8Request(Request.Method.POST, ConfigStr.api_base + "mstore/addTemplate",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject object = null;
                        try {
                            byte[] asBytes = Base64.decode(response, Base64.DEFAULT);
                            String result = new String(asBytes);
                            Log.d("result", result);
                            object = new JSONObject(result);
                            object = object.getJSONObject("RS100004");
                            String errorCode = object.getString("error_code");
                            // An error_code of "0" means success. The screen then switches to the
                            // added state, matching use == 0 in intiview, and an
                            // "update.mshop.online" broadcast lets any registered receivers
                            // refresh.
                            if(errorCode.equals("0")){
                                Toast.makeText(MshopDetailActivity.this,getString(R.string.mshop_add_succ),Toast.LENGTH_SHORT).show();
                                has_add.setVisibility(View.VISIBLE);
                                ((LinearLayout)commit_button.getParent()).setVisibility(View.GONE);
                                Intent intent=new Intent();
                                intent.setAction("update.mshop.online");
                                sendBroadcast(intent);
                            }else{

                                Toast.makeText(MshopDetailActivity.this,getString(R.string.mshop_add_fail),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                            Toast.makeText(MshopDetailActivity.this,getString(R.string.mshop_add_fail),Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network or server errors also show the failure message. The screen stays in its add
            // state, so the button remains available.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MshopDetailActivity.this,getString(R.string.mshop_add_fail),Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("AUTHCODE", "LXB1224");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> options = new HashMap<String, String>();
                // The company and staff ids are read from BaseApplication's static fields at the
                // moment the request builds its parameters.
                options.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                options.put("staffid", String.valueOf(BaseApplication.staff_id));
                options.put("templateid", String.valueOf(template_id));
                Log.d("map",options.toString());
                return options;
            }
        };
        queue.add(stringRequest);
    }
}
