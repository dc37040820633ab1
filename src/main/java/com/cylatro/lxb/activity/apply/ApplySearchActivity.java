/*
 * Runs a search screen with a category spinner, a keyword box, a grid of hot topics fetched from
 * the server, and a list of past keywords kept in shared preferences. onCreate binds the views and
 * builds the list with the hot-topic grid as its header and a clear-history footer, then requests
 * the hot topics; the grid gets its adapter and click handler only when the reply arrives. Picking
 * a history row or a hot topic, or pressing the right button, opens the result list screen with
 * the mapped category code, the keyword-box text and the hot topic. A non-empty keyword is also
 * saved to the front of the history.
 */
package com.cylatro.lxb.activity.apply;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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
import com.cylatro.lxb.adapter.apply.ApplyHistoryAdapter;
import com.cylatro.lxb.adapter.apply.ApplySearchGvAdapter;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.custom.NoScorllGridView;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplySearchActivity extends BaseActivity {

    /**
     * Filled by each hot-search reply; the grid adapter is built directly on this list object.
     */
    List<String> slist=new ArrayList<String>();
    /**
     * The same list object is handed to historyAdapter, so it is only changed in place (add,
     * clear) and the adapter notified.
     */
    List<String> recentsearch;
    NoScorllGridView noScorllGridView;
    ApplySearchGvAdapter applySearchGvAdapter;
    ApplyHistoryAdapter historyAdapter;
    RequestQueue queue;
    @InjectView(R.id.apply_top_right)LinearLayout right;
    @InjectView(R.id.apply_search_sp0)BetterSpinner spinner0;
    @InjectView(R.id.apply_search_lv)ListView search_list;
    @InjectView(R.id.apply_top_search)EditText citychange;
    @InjectView(R.id.apply_top_left)FontAwesomeText left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_search_history_activity);
        // Injection must come before intiview, which uses the injected fields, and the queue must
        // exist before hotsearch adds a request to it.
        ButterKnife.inject(this);
        queue= VolleyQuery.getQueue(this);
        intiview();
        hotsearch();
    }
    private void intiview(){
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent( view );
                finish();
            }
        });
        spinner0.setSelection(0);
        getSpinner();
        // Expects the first child of the right layout to be a TextView; its label becomes the
        // search text.
        TextView textView= (TextView) right.getChildAt(0);
        textView.setText(getResources().getString(R.string.mshop_search));
        LayoutInflater inflater=LayoutInflater.from(this);
        View viewhead=inflater.inflate(R.layout.apply_history_head,null);
        noScorllGridView= (NoScorllGridView)viewhead.findViewById(R.id.apply_hot_gv);
        //搜索历史部分
        recentsearch=readRecentSearch();
        View viewfooter=inflater.inflate(R.layout.apply_history_footer, null);
        LinearLayout clear_search=(LinearLayout)viewfooter.findViewById(R.id.apply_clear_search);
        clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent( view );
                clearSearch();
            }
        });
        //整体
        search_list.addHeaderView(viewhead, null, false);
        search_list.addFooterView(viewfooter, null, false);
        historyAdapter=new ApplyHistoryAdapter(recentsearch,this);
        search_list.setAdapter(historyAdapter);
        //历史列表点击搜索，热门主题为空
        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Text is read from the clicked row view itself, so the header offset in position
                // i does not matter. Blank text clears the box and still launches a search, but
                // refresh_history then stores nothing.
                TextView textView=(TextView)view.findViewById(R.id.apply_history_lv_tv);
                if(IsNotNull.judge(textView.getText().toString())){
                    String keyword=textView.getText().toString();
                    citychange.setText(keyword);
                    refresh_history(keyword,"");
                }else {
                    String keyword="";
                    citychange.setText(keyword);
                    refresh_history(keyword,"");
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent( view );
                refresh_history(citychange.getText().toString(),"");
            }
        });
    }

    /**
     * The keyword extra comes from the box, not from s; s only decides what is added to history. A
     * hot-topic click passes s as "", so the box text is sent and the history is left unchanged.
     */
    private void refresh_history(String s,String hot){
        Intent intent=new Intent();
        // CLEAR_TOP reuses an existing result screen in the task instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("lineclass",mapCode());
        intent.putExtra("keyword",citychange.getText().toString());
        intent.putExtra("hottheme",hot);
        intent.setClass(this,ApplySearchListActivity.class);
        startActivityForResult(intent,1984);
        //有效的输入才被存储
        if(IsNotNull.judge(s)){
            writeRecentSearch(s);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * type_click and apply_lineclass are parallel arrays: the spinner text, or its hint when the
     * text is blank, is looked up in type_click, and the entry at the same index in
     * apply_lineclass is returned. If the text equals type_click[2], the result is
     * apply_lineclass[2]; with no match the result is "".
     */
    private String mapCode(){
        String[] list=getResources().getStringArray(R.array.type_click);
        String[] list2=getResources().getStringArray(R.array.apply_lineclass);
        String str="";
        for(int i=0;i<list.length;i++){
            String s;
            if(IsNotNull.judge(spinner0.getText().toString())){
                s=spinner0.getText().toString();
            }else {
                s=spinner0.getHint().toString();
            }
            if(list[i].equals(s)){
                str=list2[i];
                break;
            }
        }
        return str;
    }

    private void getSpinner(){
        String[] list=getResources().getStringArray(R.array.type_click);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.apply_spinner_small, list);
        spinner0.setAdapter(adapter);
    }

    private void hotsearch(){
        // POSTs for hot topics. The body is Base64-decoded, then parsed as a JSON object whose
        // "RS100012" array holds items with a "value" string.
        String url=ConfigStr.api_base + "supplier/hotSearchList";
        StringUTF8Request stringRequest = new StringUTF8Request(Request.Method.POST,url, new Response.Listener<String>(){

            @Override

            public void onResponse(String response) {
                try {
                    byte[] bytes =Base64.decode(response,Base64.DEFAULT);
                    // Decodes the bytes with the platform default charset.
                    String result= new String(bytes);
                    Log.d("result",result);
                    JSONObject jsonObject= NBSJSONObjectInstrumentation.init(result);
                    JSONArray jsonArray=jsonObject.getJSONArray("RS100012");
                    for(int i = 0; i <jsonArray.length(); i++)
                    {
                        JSONObject son=jsonArray.getJSONObject(i);
                        String str=son.getString("value");
                        slist.add(str);
                    }
                    // Reached only when parsing succeeds; any exception in decoding or parsing is
                    // printed, and the grid then never gets an adapter. Network errors go to the
                    // empty listener below with the same effect.
                    setHotSearch();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        })
        {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers= new HashMap<String, String>();

                headers.put("AUTHCODE","YOUR_AUTHCODE");

                return headers;
            }


        };
        queue.add(stringRequest);
    }

    /**
     * Returns an empty list when nothing is stored or the stored string is blank. If the JSON is
     * malformed, the exception is printed and whatever entries were read so far are returned.
     */
    private List<String> readRecentSearch(){
        List<String> list=new ArrayList<String>();
        SharedPreferences preferences= getSharedPreferences("recentsearch", MODE_PRIVATE);
        String s=preferences.getString("search","");
        if(IsNotNull.judge(s)){
        try {
            JSONArray jsonArray=NBSJSONArrayInstrumentation.init(s);
            for(int n=0;n<jsonArray.length();n++){
                list.add(jsonArray.getString(n));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        }
        return list;
    }

    /**
     * New keywords go to the front, so the newest is first; a keyword already present keeps its
     * old position. In both cases the whole list is saved again as a JSON array, the form
     * readRecentSearch parses. commit writes synchronously before returning.
     */
    private void writeRecentSearch(String s){
        SharedPreferences preferences= getSharedPreferences("recentsearch", MODE_PRIVATE);
       if(recentsearch.contains(s)){

       }else {
           recentsearch.add(0, s);
       }
        Gson gson=new Gson();
        String str= NBSGsonInstrumentation.toJson( gson,recentsearch);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("search",str);
        editor.commit();
    }

    private void clearSearch(){
        SharedPreferences preferences= getSharedPreferences("recentsearch", MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        // Stores an empty JSON array, so the next read returns an empty list.
        editor.putString("search","[]");
        editor.commit();
        if(IsNotNull.judge(recentsearch)){
            recentsearch.clear();
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; only the 1564 branch reads data, so data is null-checked
        // only there.
        if(IsNotNull.judge(data)){
            if(resultCode==1564){
                String des_city=data.getStringExtra("city");
                citychange.setText(des_city);
            }
        }
        // 1984 from the result screen clears the keyword box.
        if(resultCode==1984){
            citychange.setText("");
        }
        if(resultCode==1985){
            // Passes 1985 on to this screen's caller as result code 1984.
            setResult(1984);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setHotSearch(){
        // Builds a new adapter on slist each time a reply is parsed.
        applySearchGvAdapter=new ApplySearchGvAdapter(slist,this);
        //热门主题点击搜索
        noScorllGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView textView=(TextView)view.findViewById(R.id.apply_gv_name);
                // Sends the grid text as the hot topic with an empty s, so the topic is not added
                // to the history.
                refresh_history("",textView.getText().toString());
            }
        });
        noScorllGridView.setAdapter(applySearchGvAdapter);
    }
}
