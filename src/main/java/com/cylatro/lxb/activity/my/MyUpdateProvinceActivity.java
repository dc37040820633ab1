/*
 * Lets the user pick a province from a list and passes the choice on to the city screen. onCreate
 * first reads provinces from the local ProvinceNameDAO. Only when that store is empty does it
 * start a chain of three POST requests: province, then city, then district, each started from the
 * previous one's successful response. Each response is Base64-decoded and parsed, and the list
 * under a fixed key is turned into objects by Gson and saved through its DAO. The field lspn is
 * shared by the list view, the click handler and the province response.
 */
package com.cylatro.lxb.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.cylatro.lxb.adapter.my.ProvinceAdapter;
import com.cylatro.lxb.db.my.CityDAO;
import com.cylatro.lxb.db.my.DistrictDAO;
import com.cylatro.lxb.db.my.ProvinceNameDAO;
import com.cylatro.lxb.po.my.CityName;
import com.cylatro.lxb.po.my.DistrictName;
import com.cylatro.lxb.po.my.ProvinceName;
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

/**
 * 个人信息-地址(省)-选择省、自治区、直辖市
 *
 */

public class MyUpdateProvinceActivity extends BaseActivity{
    @InjectView(R.id.top_function_right)
    TextView top_right;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.top_function_left)
    FontAwesomeText top_left;
    @InjectView(R.id.sec_my_perponal_province)
    ListView province_lv;
    /**
     * Starts empty and is replaced rather than filled in, first by the DAO's result and later by
     * the parsed download; the click handler reads whichever list is current.
     */
    List<ProvinceName> lspn = new ArrayList<>();
    RequestQueue queue;

    ProvinceAdapter provinceAdapter;
    /**
     * Kept as a field so the province response can save into the same DAO that onCreate read from.
     */
    ProvinceNameDAO provinceNameDAO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_my_personal_update_province);
        ButterKnife.inject(this);
        queue = VolleyQuery.getQueue(this);

        provinceNameDAO = new ProvinceNameDAO(this);
        top_title.setText(getResources().getText(R.string.MyUpdatePersonalActivity7));
        intview();
        lspn = provinceNameDAO.autoProvince();
        // When the local store has no provinces, the adapter below is built over the empty list
        // and the download chain starts; the province response later swaps in a new adapter.
        if(lspn.size()==0){
            getProvinceData();
        }
        provinceAdapter = new ProvinceAdapter(this,lspn);
        province_lv.setAdapter(provinceAdapter);
    }
    /**
     * Wires the two touch handlers. The intent that opened this screen is reused, so any extras it
     * already carries travel on to the city screen along with the chosen province's name and id.
     */
    public void intview(){
        final Intent intent = getIntent();
        province_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes lspn as it is at click time, which matches the adapter set most
                // recently because the list and the adapter are always replaced together.
                intent.putExtra("province_name",lspn.get(position).getProvince_name());
                intent.putExtra("province_id",lspn.get(position).getProvince_id());
                intent.setClass(MyUpdateProvinceActivity.this,MyUpdateCityActivity.class);
                startActivity(intent);
                // Finishing here removes the province screen, so going back from the city screen
                // skips it.
                finish();
            }
        });
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                finish();
            }
        });
    }
    /**
     * Downloads the province list, shows it, saves it and then starts getCityData, so a failure at
     * any step leaves cities and districts unfetched. An HTTP error shows a toast, while an
     * exception inside the handler is only printed.
     */
    public void getProvinceData(){
        String url = ConfigStr.api_base+"common/province";
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST,url,new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                try{
                    // The body is Base64 in the default alphabet. Once decoded, the bytes
                    // become text in the platform charset, UTF-8 on Android.
                    byte[] bytes = Base64.decode(response,Base64.DEFAULT);
                    response = new String(bytes);
                    Log.d("response_provice",response);
                    // The array sits as a string under the response key; Gson builds ProvinceName
                    // objects from it through the TypeToken, since a bare List.class would lose
                    // the element type.
                    String rs = NBSJSONObjectInstrumentation.init(response).getString("RS100040");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<ProvinceName>>(){}.getType();
                    lspn = (List<ProvinceName>) NBSGsonInstrumentation.fromJson(gson, rs, type);
                    provinceAdapter = new ProvinceAdapter(MyUpdateProvinceActivity.this,lspn);
                    province_lv.setAdapter(provinceAdapter);
                    // The DAO is reopened before saving; the same instance was already used by
                    // autoProvince in onCreate.
                    provinceNameDAO.reOpen();
                    provinceNameDAO.saveProvince(lspn);
                    // Cities are requested only after provinces are saved, which keeps the three
                    // downloads in a fixed order.
                    getCityData();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(MyUpdateProvinceActivity.this, getResources().getText(R.string.toast), Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap();
                headers.put("AUTHCODE","LXB51140");
                return headers;
            }
        };
        queue.add(request);
    }
    /**
     * Second step, run only after a successful province download. It saves the city list through a
     * new CityDAO and goes on to districts; an HTTP error is ignored without a message and ends
     * the chain.
     */
    public void getCityData(){
        String url = ConfigStr.api_base+"common/city";
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST,url,new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                try{
                    byte[] bytes = Base64.decode(response,Base64.DEFAULT);
                    response = new String(bytes);
                    Log.d("response_city",response);
                    String rs = NBSJSONObjectInstrumentation.init(response).getString("RS100041");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CityName>>(){}.getType();
                    List<CityName> lscndate = (List<CityName>) NBSGsonInstrumentation.fromJson(gson, rs, type);
                    CityDAO cityDAO = new CityDAO(MyUpdateProvinceActivity.this);
                    cityDAO.saveCity(lscndate);
                    getDistrictData();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap();
                headers.put("AUTHCODE","LXB51141");
                return headers;
            }
        };
        queue.add(request);
    }
    /**
     * Last step: saves the district list through a new DistrictDAO and starts nothing further; as
     * in getCityData, errors are dropped.
     */
    public void getDistrictData(){
        String url = ConfigStr.api_base+"common/District";
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST,url,new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                try{
                    byte[] bytes = Base64.decode(response,Base64.DEFAULT);
                    response = new String(bytes);
                    Log.d("response_distitor",response);
                    String rs = NBSJSONObjectInstrumentation.init(response).getString("RS100057");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<DistrictName>>(){}.getType();
                    List<DistrictName> list = (List<DistrictName>) NBSGsonInstrumentation.fromJson(gson, rs, type);
                    DistrictDAO distrectDAO = new DistrictDAO(MyUpdateProvinceActivity.this);
                    distrectDAO.saveDistrict(list);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap();
                headers.put("AUTHCODE","LXB51157");
                return headers;
            }
        };
        queue.add(request);
    }
}
