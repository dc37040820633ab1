/*
 * Shows the list of system messages. onCreate binds the views, gets the shared Volley queue, sets
 * the title and back button, then getdata posts to sysMsg. The response is Base64 text holding
 * JSON. Its RS100025 string is parsed by Gson into News items, which an adapter puts in the list.
 * news_bg is the empty-state view, shown when the list is empty, when parsing fails or when the
 * request fails.
 */
package com.cylatro.lxb.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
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
import com.cylatro.lxb.adapter.my.MyNewsAdapter;
import com.cylatro.lxb.po.my.News;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyNewsActivity extends BaseActivity {
    @InjectView(R.id.top_function_right)
    TextView top_right;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.top_function_left)
    FontAwesomeText top_left;
    @InjectView(R.id.my_news_list)
    ListView news_list;
    @InjectView(R.id.sec_my_news_bg)
    View news_bg;
    private MyNewsAdapter myNewsAdapter;
    /**
     * Starts as an empty list, so the size checks have a list to test before any response arrives.
     */
    private List<News> lsne=new ArrayList<News>();
    RequestQueue queue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_my_news);
        ButterKnife.inject(this);
        queue= VolleyQuery.getQueue(MyNewsActivity.this);
        intiview();
        getdata();

    }

    private void intiview() {
        Intent intent=getIntent();
        top_title.setText(intent.getStringExtra("title"));
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
    }

    /**
     * Posts to sysMsg with only the AUTHCODE header and no form parameters.
     */
    private void getdata(){
        String url= ConfigStr.api_base+"myself/sysMsg";
        StringUTF8Request request=new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response_news) {
                    try {
                        byte[] bytes= Base64.decode(response_news,Base64.DEFAULT);
                        String objstr=new String(bytes);
                        Log.d("response_news",objstr);
                        String strob= NBSJSONObjectInstrumentation.init(objstr).getString("RS100025");
                        Gson gson=new Gson();
                        Type type=new TypeToken<List<News>>() {}.getType();
                        // Replaces lsne with the parsed list, and a new adapter is built around
                        // it.
                        lsne =(List<News>) NBSGsonInstrumentation.fromJson(gson, strob, type);
                        myNewsAdapter=new MyNewsAdapter(MyNewsActivity.this,lsne);
                        news_list.setAdapter(myNewsAdapter);
                        // An empty list only shows the background. Nothing in this class hides it
                        // again.
                        if (lsne.size() == 0) {
                            news_bg.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e){
                        if (lsne.size() == 0) {
                            news_bg.setVisibility(View.VISIBLE);
                        }
                    }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error_news",error.toString());
                // Any network error shows the empty-state background.
                news_bg.setVisibility(View.VISIBLE);
            }

        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map = new HashMap<String,String>();
                map.put("AUTHCODE","LXB41215");
                return map;
            }

        };
        queue.add(request);
    }
}
