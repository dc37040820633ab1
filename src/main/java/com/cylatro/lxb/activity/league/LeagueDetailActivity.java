/*
 * Shows the details of one service provider, chosen by the company_id and title in the starting
 * intent, and lets a logged-in staff member sync that provider's suppliers or refresh an earlier
 * sync. onCreate wires the views, then getData posts to join/details; its reply, a Base64 string
 * wrapping JSON, fills the views and sets apply_num and tongbu_num, which the apply button's
 * handler reads to choose between a toast and the confirm popup. Confirming runs setApply and the
 * refresh icon runs replaceApply; on success each calls getData again and sets result 1979.
 */
package com.cylatro.lxb.activity.league;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.cylatro.lxb.po.league.LeagueDetail;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.cylatro.lxb.view.makername.RoundedImageView;
import com.cylatro.lxb.view.popup.BottomPopUp;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class LeagueDetailActivity extends BaseActivity {
    private TextView  text_bigname;
    private TextView text_smallname;
    private TextView text_nume;
    private TextView text_adress;
    private TextView text_position;
    private HtmlTextView text_join_investment;
    private TextView text_licence;
    private TextView text_num_apply;
    private RoundedImageView img_service;
    /**
     * Contact number from the last details reply; the phone row dials it only when IsNotNull.judge
     * accepts it.
     */
    private String phone;
    @InjectView(R.id.top_function_right) TextView top_right;
    @InjectView(R.id.top_title) TextView top_title;
    @InjectView(R.id.top_function_left)
    FontAwesomeText top_left;
    @InjectView(R.id.league_details_img_telphong)
    ImageView img_telphong;
    @InjectView(R.id.league_deails_img_chat)
    ImageView img_chat;
    private View layout_num_apply,layout_telphone,layout_apply;
    ImageView apply_img;
    private TextView text_apply;
    ImageView detaila_refes;
    LeagueDetail detail;
    /**
     * Separate from BaseActivity's queue field of the same name; onCreate fills both through
     * VolleyQuery.getQueue.
     */
    RequestQueue queue;
    ProgressDialog dialog;
    /**
     * Provider id from the intent; all three requests send it as serviceid, and the apply handler
     * compares it with BaseApplication.dat_company_id to spot the user's own company.
     */
    String company_id;
    private TextView text_yes,text_no;
    /**
     * supplier_count from the last details reply; 0 until a reply arrives.
     */
    int apply_num=0;
    /**
     * syn_count from the last details reply; getData sets it only for logged-in users, so it stays
     * 0 otherwise.
     */
    int tongbu_num=0;
    /**
     * Distance passed in by the caller, 0 if absent; getData formats it in metres or kilometres.
     */
    double distance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_league_details_infom);
        ButterKnife.inject(this);
        queue= VolleyQuery.getQueue(this);
        // One dialog shared by all three requests; each shows it before queueing and dismisses it
        // in both of its listeners.
        dialog=new ProgressDialog(this);
        dialog.setMessage("正在处理中请稍后…");
        // intiview first: it assigns company_id, which getParams reads on Volley's network thread,
        // and the views that the response handler fills.
        intiview();
        getData();
    }
    private void intiview(){
        // Kept final so the apply handler can reuse this same intent to open LoginActivity,
        // carrying the current extras with it.
        final Intent intent = getIntent();
        distance = intent.getDoubleExtra("distance", 0);
        top_title.setText(intent.getStringExtra("title"));
        text_bigname = (TextView) findViewById(R.id.league_deails_text_bigname);
        text_smallname = (TextView) findViewById(R.id.league_deails_text_smallname);
        text_nume = (TextView) findViewById(R.id.league_deails_text_nume);
        text_adress = (TextView) findViewById(R.id.league_deails_text_adress);
        text_position = (TextView) findViewById(R.id.league_deails_text_position);
        text_join_investment = (HtmlTextView) findViewById(R.id.league_deails_text_join_investment);
        text_licence = (TextView) findViewById(R.id.league_deails_btn_licence);
        text_num_apply = (TextView) findViewById(R.id.league_deails_text_num_apply);
        img_service = (RoundedImageView) findViewById(R.id.league_deails_img_service);
        layout_num_apply = findViewById(R.id.league_layout_apply_num);
        layout_telphone = findViewById(R.id.sec_league_layout_telphone);
        layout_apply = findViewById(R.id.sec_league_layout_apply);
        apply_img = (ImageView) findViewById(R.id.league_apply_img);
        text_apply = (TextView) findViewById(R.id.league_text_apply);
        detaila_refes= (ImageView)findViewById(R.id.sec_league_detaila_refes);
        company_id=intent.getStringExtra("company_id");
        layout_telphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click is reported to NBSEventTrace before the handler's own work.
                NBSEventTrace.onClickEvent(v);
                //拨打电话
                if(IsNotNull.judge(phone))
                    LeagueDetailActivity.super.phoneCall(phone);
            }
        });
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        img_telphong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            }
        });
        //弹窗
       View view= LayoutInflater.from(this).inflate(R.layout.sec_league_apply_popup,null);
        // The confirm popup is built once per intiview call and held by the listeners below; Yes
        // starts the sync, No only closes it.
        final BottomPopUp pop=new BottomPopUp(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        text_yes=(TextView)view.findViewById(R.id.apply_aysn_yes);
        text_no=(TextView)view.findViewById(R.id.apply_aysn_no);
        text_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                pop.dismiss();
            }
        });
        text_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The popup closes right after the request is queued; the outcome arrives later
                // through setApply's listeners.
                setApply();
                pop.dismiss();
            }
        });
        layout_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Checks run in this order: not logged in opens login; the user's own company, no
                // suppliers, or all suppliers synced each show a toast; otherwise the popup opens.
                // getData disables this layout once syn_count is above 0, and a disabled view
                // ignores taps, so the popup is in practice reached with, for example, 5 suppliers
                // and 0 synced.
                if(BaseApplication.staff_id==0){//未登录
                    intent.setClass(LeagueDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else if(company_id.equals(String.valueOf(BaseApplication.dat_company_id))){
                    Toast.makeText(LeagueDetailActivity.this,"服务商自己选择的供应商，不需要一键同步的哦！",Toast.LENGTH_SHORT).show();
                }else if(apply_num==0){//还没有同步
                    Toast.makeText(LeagueDetailActivity.this,"此服务商还没有同步供应商！",Toast.LENGTH_SHORT).show();
                }else if((apply_num==tongbu_num)&&(apply_num!=0)){
                    Toast.makeText(LeagueDetailActivity.this,"供应商已经全部同步！",Toast.LENGTH_SHORT).show();
                }else{
                    pop.showAtLocation(top_right, Gravity.BOTTOM, 0, 0);
                    pop.showAsDropDown(v);
                }
            }
        });
        // The refresh icon is hidden for anonymous users; getData changes its visibility only for
        // logged-in users.
        if(BaseApplication.staff_id==0){
            detaila_refes.setVisibility(View.GONE);
        }
        // Tapping the refresh icon runs replaceApply directly, without the confirm popup.
        detaila_refes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                replaceApply();
            }
        });
    }
    private void getData(){
        // Shown again on every refresh, including the ones started by setApply and replaceApply.
        dialog.show();
        String url=ConfigStr.api_base+"join/details";
        final StringUTF8Request request=new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String json;
                try {
                    // The reply body is Base64 text; bad Base64 throws IllegalArgumentException,
                    // caught below together with JSON errors.
                    byte[] result= Base64.decode(response, Base64.DEFAULT);
                    String r=new String(result);
                    Log.d("response_league",r);
                    JSONObject jsonObject=NBSJSONObjectInstrumentation.init(r);
                    // The outer object holds the payload as a JSON string under a key that depends
                    // on login state, in step with the AUTHCODE chosen in getHeaders; getString
                    // throws JSONException when the key is missing, which skips every view update
                    // below.
                    if(BaseApplication.staff_id==0){
                         json=jsonObject.getString("RS100021");
                    }else{
                        json=jsonObject.getString("RS100060");
                    }
                    Log.d("league_map_json",json);
                    // The payload is JSON text parsed a second time; the fields below use opt
                    // getters, so missing ones fall back to an empty string or 0 instead of
                    // throwing.
                    JSONObject job=NBSJSONObjectInstrumentation.init(json);
                    text_bigname.setText(job.optString("company_name"));
                    text_smallname.setText(job.optString("company_brand"));
                    // optInt gives 0 for a missing, null or non-numeric count.
                    apply_num=job.optInt("supplier_count");
                    // text_nume shows the raw string and falls back to "0" when it is empty.
                    if(job.optString("supplier_count").equals("")||job.optString("supplier_count")==null){
                        text_nume.setText("0");
                    }else{
                        text_nume.setText(job.optString("supplier_count"));
                    }
                    if(BaseApplication.staff_id==0){
                        layout_num_apply.setVisibility(View.GONE);
                    }else{
                        tongbu_num =job.optInt("syn_count");
                        // Example with supplier_count 5: syn_count 0 keeps the apply layout
                        // enabled and hides the refresh icon; 3 disables the layout and shows the
                        // icon; 5 disables it and hides the icon. Nothing here re-enables the
                        // layout.
                        if(tongbu_num >0){
                            layout_apply.setEnabled(false);
                            apply_img.setImageResource(R.mipmap.league_tongbu2);
                            text_apply.setTextColor(getResources().getColor(R.color.mshop_label_detail));
                        }
                        if((tongbu_num==0)||(tongbu_num==apply_num)){
                            detaila_refes.setVisibility(View.GONE);
                        }
                        if((tongbu_num>0)&&(tongbu_num !=apply_num)){
                            detaila_refes.setVisibility(View.VISIBLE);
                            layout_apply.setEnabled(false);
                            apply_img.setImageResource(R.mipmap.league_tongbu2);
                            text_apply.setTextColor(getResources().getColor(R.color.mshop_label_detail));
                        }
                        if(job.optString("syn_count").equals("")||job.optString("syn_count")==null){
                            text_num_apply.setText("0");
                        }else{
                            text_num_apply.setText(job.optString("syn_count"));
                        }
                    }
                    // The license number is appended to a fixed label string.
                    text_licence.setText(getResources().getText(R.string.text_jiameng_details2)+job.optString("company_business_license"));
                    text_adress.setText(job.optString("company_address"));
                    // Image tags are stripped before the HTML is rendered. .*? is reluctant, so each
                    // match ends at the first ">" after its "<img" and the text between images stays.
                    text_join_investment.setHtmlFromString(job.optString("service_notice").replaceAll("<img\\s+.*?\\s*\\/{0,1}>",""),true);
                    // Integer division drops the remainder: 2500 gives "2km以内", 1000 gives
                    // "1000m以内", and the default 0 gives "0m以内".
                    if(distance>1000){
                        text_position.setText(((int)distance)/1000 + "km以内");
                    }else{
                        text_position.setText(((int) distance )+ "m以内");
                    }
                    // Read later by the phone row's click listener; optString gives an empty
                    // string when the field is missing.
                    phone=job.optString("company_contactcallphone");
                    // company_logo is a path appended to ConfigStr.img_base. bb is shown while loading
                    // and on failure.
                    String url=ConfigStr.img_base+job.optString("company_logo");
                    ImageLoader imageLoader=VolleyQuery.getLoader(LeagueDetailActivity.this);
                    ImageLoader.ImageListener imageListener=ImageLoader.getImageListener(img_service, R.mipmap.bb, R.mipmap.bb);
                    // ImageLoader fetches asynchronously and sets the bitmap on img_service
                    // through the listener.
                    imageLoader.get(url,imageListener);
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the dialog is also dismissed after a
                // JSONException or a reply that is not Base64.
                dialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only closes the dialog and logs; the views and both
                // counts keep their previous values.
                dialog.dismiss();
                Log.d("error_league",error.toString());
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map=new HashMap<>();
                // The header value switches with login state, in step with the response key read
                // in onResponse.
                if(BaseApplication.staff_id==0){
                    map.put("AUTHCODE","LXB31121");
                }else {
                    map.put("AUTHCODE","LXB31260");
                }
                Log.d("league_map_head",map.toString());
                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<String, String>();
                map.put("serviceid",company_id);
                // Anonymous requests send only serviceid; logged-in ones add the user's company
                // and staff ids.
                if(BaseApplication.staff_id!=0) {
                    map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                    map.put("staffid", String.valueOf(BaseApplication.staff_id));
                }
                Log.d("league_map",map.toString());
                return map;
            }
        };
        queue.add(request);
    }

    /**
     * 同步供应商
     */
    public void setApply(){
        Intent intent=getIntent();
        dialog.show();
        String url=ConfigStr.api_base+"join/syncSupplier";
        StringUTF8Request request=new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is closed first, so the getData call after a successful sync can show
                // it again for the refresh.
                dialog.dismiss();
                String json;
                try {
                    byte[] result= Base64.decode(response, Base64.DEFAULT);
                    String r=new String(result);
                    Log.d("response_league_apply",r);
                    JSONObject jsonObject=NBSJSONObjectInstrumentation.init(r);
                    json=jsonObject.getString("RS100061");
                    JSONObject job=NBSJSONObjectInstrumentation.init(json);
                    // error_code must be the string "0"; a missing code gives an empty string and
                    // counts as failure.
                    if(job.optString("error_code").equals("0")) {
                        layout_apply.setEnabled(false);
                        Toast.makeText(LeagueDetailActivity.this,"同步成功!",Toast.LENGTH_SHORT).show();
                        // Re-fetching updates both counts and the apply and refresh controls from
                        // the server's new state.
                        getData();
                        // Set only after a successful sync, so the starting activity receives 1979
                        // when this screen finishes.
                        setResult(1979);
                    }else{
                        Toast.makeText(LeagueDetailActivity.this,"同步失败!",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                    // A malformed reply reports failure just like a nonzero error_code.
                    Toast.makeText(LeagueDetailActivity.this,"同步失败!",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(LeagueDetailActivity.this,"同步失败!",Toast.LENGTH_SHORT).show();
                Log.d("error_league",error.toString());

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map=new HashMap<>();
                // The header is fixed, unlike getData's, because this request is reachable only
                // from the popup, which the apply handler opens only for logged-in users.
                map.put("AUTHCODE","LXB32261");
                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Same parameters as replaceApply; only the URL, header and response key differ.
                Map<String,String> map=new HashMap<String, String>();
                map.put("companyid",String.valueOf(BaseApplication.dat_company_id));
                map.put("staffid", String.valueOf(BaseApplication.staff_id));
                map.put("serviceid",company_id);
                Log.d("map_league",map.toString());
                return map;
            }
        };
        queue.add(request);

    }

    /**
     * Reached from the refresh icon; it mirrors setApply but posts to join/updateSyncSupplier with
     * its own header and response key.
     */
    public void replaceApply(){
        dialog.show();
        String url=ConfigStr.api_base+"join/updateSyncSupplier";
        StringUTF8Request request=new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                String json;
                try {
                    byte[] result= Base64.decode(response, Base64.DEFAULT);
                    String r=new String(result);
                    Log.d("response_league_apply",r);
                    JSONObject jsonObject=NBSJSONObjectInstrumentation.init(r);
                    json=jsonObject.getString("RS100062");
                    JSONObject job=NBSJSONObjectInstrumentation.init(json);
                    if(job.optString("error_code").equals("0")) {
                        layout_apply.setEnabled(false);
                        // The icon is hidden at once rather than waiting for getData's reply to
                        // decide.
                        detaila_refes.setVisibility(View.GONE);
                        Toast.makeText(LeagueDetailActivity.this,"更新成功!",Toast.LENGTH_SHORT).show();
                        getData();
                        // intiview runs again after getData is queued; it re-reads company_id and
                        // distance from the same intent and builds a new confirm popup with fresh
                        // listeners.
                        intiview();
                        setResult(1979);
                    }else{
                        Toast.makeText(LeagueDetailActivity.this,"更新失败!",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                    // A malformed reply reports failure just like a nonzero error_code.
                    Toast.makeText(LeagueDetailActivity.this,"更新失败!",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(LeagueDetailActivity.this,"更新失败!",Toast.LENGTH_SHORT).show();
                Log.d("error_league",error.toString());

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map=new HashMap<>();
                map.put("AUTHCODE","LXB32262");
                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<String, String>();
                map.put("companyid",String.valueOf(BaseApplication.dat_company_id));
                map.put("staffid", String.valueOf(BaseApplication.staff_id));
                map.put("serviceid",company_id);
                Log.d("map_league",map.toString());
                return map;
            }
        };
        queue.add(request);
    }
}
