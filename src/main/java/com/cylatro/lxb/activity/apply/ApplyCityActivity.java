/*
 * Shows a city picker. Once the layout and views are bound, the screen sets its title, makes the
 * left button close it, and posts a request for the city list. The response is Base64-decoded,
 * unwrapped from JSON and parsed by Gson into plist, which intiProvince hands to a new
 * CityFragment as a serializable argument. The filter field is wired only after that load
 * succeeds, and from then on every edit passes its text to the fragment's update. The progress
 * dialog opened before the request is closed on success, on parse failure and on network error.
 */
package com.cylatro.lxb.activity.apply;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.cylatro.lxb.fragment.apply.CityFragment;
import com.cylatro.lxb.po.apply.City;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyCityActivity extends BaseActivity {


    @InjectView(R.id.top_function_left)
    FontAwesomeText left_button;
    @InjectView(R.id.top_function_right)
    TextView right_button;
    @InjectView(R.id.top_title)
    TextView top_title;
    RequestQueue queue;
    CityFragment provinceFragment;
    @InjectView(R.id.apply_city_filter)
    EditText editText;
    ProgressDialog dialog;

    /**
     * Starts empty and is replaced by the Gson result; this list is what intiProvince passes to
     * the fragment.
     */
    List<City> plist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_city_activity);
        suDialog=intiDialog(this);
        // Must follow setContentView, because the view lookups search the layout set there, and
        // must precede intiview, which uses top_title and left_button.
        ButterKnife.inject(this);
        queue= VolleyQuery.getQueue(this);
        intiview();
    }

    private void intiview() {
        top_title.setText(getString(R.string.apply_city_switch));
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getProvinceLocal();
        getprovince();
    }

    private String getProvinceLocal(){
        // Reads the "city" key in the private "city" preferences, falling back to "[{}]" when that
        // key has never been stored.
        SharedPreferences shard=getSharedPreferences("city",MODE_PRIVATE);
        return shard.getString("city", "[{}]");
        //加载缓存中的数据
    }

    private void getprovince(){
        suDialog.show();
        // POSTs to the locationStarting path under ConfigStr.api_base; its headers come from the
        // getHeaders override below.
        String url= ConfigStr.api_base+"common/locationStarting";
        StringUTF8Request req=new StringUTF8Request(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body is Base64 text. Once decoded, it is a JSON object whose "RS100055"
                // field holds the city array as a string.
                // Any parse failure skips intiProvince, so no list is shown; finally still
                // dismisses the dialog.
                try{
                    String rs=new String(Base64.decode(response,Base64.DEFAULT));
                    Log.d("RS100055",rs);
                    JSONObject jo=new JSONObject(rs);
                    // Example: a decoded body like {"RS100055":"[...]"} yields the inner "[...]"
                    // text for Gson.
                    rs=jo.getString("RS100055");
                    Gson gson=new Gson();
                     plist=gson.fromJson(rs,new TypeToken<List<City>>(){}.getType());
                    Log.d("plst",String.valueOf(plist.size()));
                  intiProvince();
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    suDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the dialog, so the fragment stays absent and the
                // filter is never wired.
                suDialog.dismiss();
            }
        }){

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String > map=new HashMap<String, String>();
                map.put("AUTHCODE","YOUR_AUTHCODE");
                return map;
            }
        };
     // Volley runs the request off the main thread and delivers both callbacks on the main thread,
     // so intiProvince can touch the UI.
     queue.add(req);
    }

    private void intiProvince(){
        provinceFragment=new CityFragment();
        Bundle bundle=new Bundle();
        // The cast relies on the runtime list being Serializable, as the ArrayList that Gson
        // builds for a List type is.
        bundle.putSerializable("mlist", (Serializable) plist);
        provinceFragment.setArguments(bundle);
        FragmentTransaction fts=getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in apply_city_container before adding this one.
        fts.replace(R.id.apply_city_container, provinceFragment);
        fts.commit();


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "Sh" calls update("Sh"); provinceFragment is assigned above, so it is
                // non-null whenever this fires.
                provinceFragment.update(s.toString());
            }
        });

    }



}
