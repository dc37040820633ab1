/*
 * Lists my orders ten at a time from the myself/lineOrder endpoint. getData posts the page in
 * index, Base64-decodes the reply, reads the RS100031 array into Stright objects, and appends them
 * to slist, the list the adapter shows. Scrolling to the bottom advances index and loads the next
 * page. A broadcast from the order detail page, or a 1984 result, resets to page 1. end_flag
 * blocks further paging while a request is running and after a short page.
 */
package com.cylatro.lxb.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.adapter.order.StrightOrderAdapter;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.order.Stright;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的订单：拟定日期订单列表
 */
public class MyOrderActivity extends BaseActivity {
    ListView order_lv;
    StrightOrderAdapter adapter;
    /**
     * The adapter holds this same list, so changes here followed by notifyDataSetChanged update
     * the rows.
     */
    List<Stright> slist = new ArrayList<Stright>();
    RequestQueue queue;
    /** pagenum，从 1 开始 */
    int index = 1;
    /** 正在加载或已到最后一页时为 true */
    boolean end_flag = false;

    /** 订单详情页返回键发出的刷新广播 */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any received broadcast reloads from page 1; the intent's contents are not read.
            clear(1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_my_activity);
        ((TextView) findViewById(R.id.top_title)).setText(getString(R.string.order_mine));
        findViewById(R.id.top_function_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        order_lv = (ListView) findViewById(R.id.my_order_lv);
        queue = VolleyQuery.getQueue(this);
        adapter = new StrightOrderAdapter(this, slist);
        order_lv.setAdapter(adapter);
        order_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //滑到底部加载下一页
                if (!end_flag && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    index++;
                    getData();
                }
            }
        });
        // The receiver is registered under this action before the first load and is removed in
        // onDestroy.
        IntentFilter filter = new IntentFilter("bkrim.update.stright");
        registerAppReceiver(this, receiver, filter);
        getData();
    }

    /**
     * 订单状态有变（取消、确认、详情返回）后从第一页重新加载
     */
    public void clear(int type) {
        index = 1;
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child screen that returns 1984 triggers a
        // reload.
        if (resultCode == 1984) {
            clear(1);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void getData() {
        // Set before the request so the scroll listener cannot start a second load while this one
        // is running.
        end_flag = true;
        // The page is captured so the request's parameters and the page-1 check below stay correct
        // even if index changes before the reply.
        final int page = index;
        String url = ConfigStr.api_base + "myself/lineOrder";
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply body is Base64 text that decodes to JSON, and the order array sits
                    // under the RS100031 key.
                    String r = new String(Base64.decode(response, Base64.DEFAULT));
                    Log.d("response_order", r);
                    String json = new JSONObject(r).getString("RS100031");
                    List<Stright> list = new Gson().fromJson(json, new TypeToken<List<Stright>>() {
                    }.getType());
                    // Page 1 replaces the list, so a reload does not duplicate rows; later pages
                    // append.
                    if (page == 1) {
                        slist.clear();
                    }
                    slist.addAll(list);
                    // 不足一页（10 条）即最后一页
                    end_flag = list.size() < 10;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The list is redrawn even when parsing fails, so a cleared list is not left on
                // screen.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error_order", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("AUTHCODE", "LXB41231");
                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // The staff and company ids come from the static fields on BaseApplication;
                // pagenum is the captured page.
                map.put("staffid", String.valueOf(BaseApplication.staff_id));
                map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                map.put("pagenum", String.valueOf(page));
                return map;
            }
        };
        queue.add(request);
    }
}
