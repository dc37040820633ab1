/*
 * Lists the company's distributors page by page, and from top_right either shows a popup or opens
 * MyDistributorAddActivity depending on isopen. onCreate adds a load-more footer, then starts two
 * independent requests: getDate("first") fetches page 1 and builds the adapter, and
 * findDistributor sets isopen. Scrolling to the bottom raises index and calls getDate("update") to
 * append the next page. end_flag keeps one page request in flight and stops loading after a short
 * page. onActivityResult reloads from page 1 according to the child screen's result code.
 */
package com.cylatro.lxb.activity.my;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.adapter.my.MyDistributorAdapter;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.my.MyDistributor;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.cylatro.lxb.view.popup.BottomPopUp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.sso.UMSsoHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分销员
 */
public class MyDistributorActivity extends BaseActivity  {
    @InjectView(R.id.top_function_right)
    TextView top_right;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.top_function_left)
    FontAwesomeText top_left;
    @InjectView(R.id.my_distributor_lv)
    ListView distributor_lv;
    @InjectView(R.id.sec_my_distributor_bg)
    View distributor_bg;
    /**
     * Text view of the load-more footer; its parent row is what gets shown or hidden to signal
     * more pages.
     */
    TextView foot;
    LayoutInflater layoutInflater;
    View layout_detail;
    View layout_tel;
    View layout_send;
    MyDistributor myDistributor;
    MyDistributorAdapter distributorAdapter;
    /**
     * Backing list for the adapter. getDate("first") replaces the reference, so setAdapter then
     * builds a new adapter; "update" appends to it in place.
     */
    List<MyDistributor> lsmd =new ArrayList<MyDistributor>();
    RequestQueue queue;

    /**
     * True while a page request is in flight or no pages remain; the scroll listener loads only
     * when it is false.
     */
    Boolean end_flag =false;
    /**
     * Page number sent as pagenum, starting at 1. It is raised before each "update" load and reset
     * to 1 before a reload.
     */
    int index =1;
    String url;
 /**
  * Set to 1 when findDistributor's reply carries key "1" and to 0 on "0". Until that reply arrives
  * it stays 0, so an early tap on top_right shows the popup.
  */
 int isopen=0;

    ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_my_distributor_list);
        ButterKnife.inject(this);
        queue= VolleyQuery.getQueue(this);

        layoutInflater = LayoutInflater.from(this);
        View viewfoot = layoutInflater.inflate(R.layout.main_bottom_loadmore, null);
        foot = (TextView) viewfoot.findViewById(R.id.main_load_more);
        // The footer is added before any adapter is set, which ListView on older Android versions
        // requires.
        distributor_lv.addFooterView(viewfoot);

        intview();

        // These two requests run in parallel, and their replies can come back in either order.
        getDate("first");
        findDistributor();//是否开通成为分销
    }

    public void intview(){
            // The incoming intent is reused to launch MyDistributorAddActivity, so its extras,
            // including title, go along to that screen.
            final Intent intent =getIntent();
            top_title.setText(intent.getStringExtra("title"));
           top_right.setText(getResources().getText(R.string.add1));
        layout_detail=findViewById(R.id.my_distributor_item_layout_details);
        layout_tel=findViewById(R.id.my_distributor_item_layout_tel);
        layout_send=findViewById(R.id.my_distributor_item_layout_senshop);
        //申请弹出
     final View popupview = LayoutInflater.from(this).inflate(R.layout.sec_my_distrilbutor_popup, null);
        final BottomPopUp pop =new BottomPopUp(popupview, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT) ;
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isopen==0){

                        pop.showAtLocation(top_right, Gravity.BOTTOM, 0, 0);
                     pop.showAsDropDown(v);
                }else {
                    intent.setClass(MyDistributorActivity.this, MyDistributorAddActivity.class);
                    // On return, only the result code is checked; 1978 reloads page 1.
                    startActivityForResult(intent, 1978);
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

    public void getDate(final String method){
        url = ConfigStr.api_base+"myself/distributor";
        StringUTF8Request request=new StringUTF8Request(Request.Method.POST,url,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try{
                    byte[]   array=Base64.decode(s, Base64.DEFAULT);
                    String result=new String(array);
                    Log.d("result_add",result);

                    JSONObject object=new JSONObject(result);
                    String string = object.getString("RS100023");
                    List<MyDistributor> mdlist;
                    mdlist = new ArrayList<MyDistributor>();

                    Gson gson = new Gson();
                    // A first load replaces lsmd with the page and builds a new adapter, dropping
                    // any earlier list.
                    if (method.equals("first")) {
                        Type type = new TypeToken<List<MyDistributor>>() {
                        }.getType();
                        lsmd = gson.fromJson(string, type);
                        setAdapter();
                    } else if (method.equals("update")) {
                        // An "update" reply appends to lsmd and refreshes the existing adapter. So
                        // distributorAdapter must already exist, which only a successful "first"
                        // load ensures.
                        distributor_bg.setVisibility(View.GONE);
                        Type type = new TypeToken<List<MyDistributor>>() {
                        }.getType();
                        mdlist = gson.fromJson(string, type);
                        if (mdlist.size() != 0) {
                            ((View) foot.getParent()).setVisibility(View.VISIBLE);
                            for (MyDistributor mydistributor : mdlist) {
                                    lsmd.add(mydistributor);
                                }
                            }
                        // Page size is 10. Example: after a full first page, a reply of 4 items
                        // makes lsmd 14, hides the footer and sets end_flag; the block below
                        // leaves that as it is because 14 >= 10 but the page was short.
                        if (mdlist.size() < 10) {
                            ((LinearLayout) foot.getParent()).setVisibility(View.GONE);
                            end_flag = true;
                        }
                         distributorAdapter.notifyDataSetChanged();
                    }

                    // Recomputed from the whole list after every reply. Loading goes on after a
                    // first page or a full further page; a short last page keeps it stopped.
                    if (lsmd.size()<10){
                        ((LinearLayout) foot.getParent()).setVisibility(View.GONE);
                        end_flag=true;
                    }else if (method.equals("first") || mdlist.size() >= 10){
                        ((View) foot.getParent()).setVisibility(View.VISIBLE);
                        end_flag=false;
                    }

                }catch (Exception e){
                 // Reached on a body that is not Base64, bad JSON or a missing RS100023 key. The
                 // placeholder shows only when lsmd is empty. A failed first load over a non-empty
                 // list leaves end_flag unchanged; every other branch stops paging.
                 if (method.equals("first")){
                     if (lsmd.size()==0){
                         distributor_bg.setVisibility(View.VISIBLE);
                         end_flag=true;
                     }
                 }else{
                     if (lsmd.size()==0){
                         distributor_bg.setVisibility(View.VISIBLE);
                         end_flag=true;
                     }else{
                         ((View) foot.getParent()).setVisibility(View.GONE);
                         end_flag = true;
                     }
                 }
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only the placeholder changes here. After a failed "update", end_flag stays true
                // as the scroll listener set it, so paging stays stopped.
                distributor_bg.setVisibility(View.VISIBLE);
                Log.d("error",volleyError.toString());
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header =new HashMap<String, String>();
                header.put("AUTHCODE","LXB41223");
                return header;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Only companyid and the current index are sent; this request carries no staffid.
                HashMap<String, String> map =new HashMap<String, String>();
                map.put("companyid",String.valueOf(BaseApplication.dat_company_id));
                map.put("pagenum",String.valueOf(index));

                Log.d("map_mydist",map.toString());

                return map;
            }

        };
        queue.add(request);
    }



    private void setAdapter(){
        distributorAdapter=new MyDistributorAdapter(this,lsmd);
        distributor_lv.setAdapter(distributorAdapter);

        distributor_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            if (end_flag == false) {
                                index++;
                                getDate("update");
                                // Set right after queuing, so further idle events at the bottom
                                // don't request the same page again. The reply decides whether
                                // end_flag goes back to false.
                                end_flag = true;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    public void findDistributor(){
        final String url = ConfigStr.api_base+"myself/isOpenDistributor";
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public void onResponse(String s) {
                try {
                    byte[]   array=Base64.decode(s, Base64.DEFAULT);
                    String response =new String(array);
                    Log.d("response_isopen",response);

                    JSONObject object = new JSONObject(response);
                    String string = object.getString("RS100054");
                    JSONObject object1 = new JSONObject(string);
                    String key = object1.optString("key");
                    // Any other key value leaves isopen unchanged.
                    if(key.equals("1")){
                        isopen =1;
                    }else if(key.equals("0")){
                        isopen =0;
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header =new HashMap<String, String>();
                header.put("AUTHCODE","LXB41254");
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> map =new HashMap<String, String>();
                map.put("staffid",String.valueOf(BaseApplication.staff_id));
                map.put("companyid",String.valueOf(BaseApplication.dat_company_id));

                Log.d("map_find",map.toString());
                return map;
            }
        };
        queue.add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // For 1956, clear empties the list and reloads page 1 through the "update" path, which
      // appends into the cleared lsmd and keeps the current adapter.
      if (resultCode==1956){
          clear();
        }
        //当点击新建成功后，刷新第一页数据
      if (resultCode==1978){
             // Hides the placeholder before reloading. "first" rebuilds the list and adapter from
             // the reply, starting again from page 1.
             distributor_bg.setVisibility(View.GONE);
              index =1;
              getDate("first");

         }

        // Every result also goes to the social-login SSO handler registered for this request code,
        // if one exists, so its authorization callback gets the result.
        UMSsoHandler ssoHandler = BaseApplication.mController.getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                 ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Paging is reset (page 1, end_flag false) before the reload, so the scroll listener can fetch
     * later pages again.
     */
    private void clear(){
        lsmd.clear();
        index =1;
        end_flag =false;
        getDate("update");
    }
}
