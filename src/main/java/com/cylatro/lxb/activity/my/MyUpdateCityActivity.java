/*
 * Second step of a province, city, district picker. The incoming intent gives the province's name
 * and id. The province's cities are read from the local CityDAO and listed under a header row
 * showing the province name. Tapping a city forwards the same intent, with the city added, to
 * MyUpdateDistrictActivity and closes this screen. Back and the top-left button reopen
 * MyUpdateProvinceActivity instead.
 */
package com.cylatro.lxb.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.adapter.my.CityAdapter;
import com.cylatro.lxb.db.my.CityDAO;
import com.cylatro.lxb.po.my.CityName;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class MyUpdateCityActivity extends BaseActivity {
    @InjectView(R.id.top_function_right)
    TextView top_right;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.top_function_left)
    FontAwesomeText top_left;
    @InjectView(R.id.sec_my_perponal_province)
    ListView city_lv;

    TextView province_hed;
    /**
     * Header row inflated in onCreate. It must exist before intview adds it to the list.
     */
    View headview;
    LayoutInflater inflater;
    RequestQueue queue;
    String province_name;
    int province_id;
    CityAdapter cityAdapter;
    CityDAO cityDAO;
    /**
     * Cities of the chosen province, in adapter order.
     */
    List<CityName> lscn=new ArrayList<CityName>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_my_personal_update_province);
        ButterKnife.inject(this);
        queue=VolleyQuery.getQueue(MyUpdateCityActivity.this);
        inflater=LayoutInflater.from(this);
        top_title.setText(getResources().getText(R.string.MyUpdatePersonalActivity8));
        // Inflated without a parent because the ListView takes it as a header view.
        headview=inflater.inflate(R.layout.sec_my_personal_update_province_item,null);
        province_hed=(TextView)headview.findViewById(R.id.my_personal_province_text_item);
        cityDAO=new CityDAO(MyUpdateCityActivity.this);
        intview();
    }

    public void intview(){
        Intent intent=getIntent();
        province_name=intent.getStringExtra("province_name");
        // A missing province_id defaults to 0.
        province_id=intent.getIntExtra("province_id",0);
        province_hed.setText(province_name);
        province_hed.setTextColor(getResources().getColor(R.color.serce));
        lscn=cityDAO.selectProvinceCity(province_id);
        Log.d("province_id",String.valueOf(province_id));
        cityAdapter=new CityAdapter(MyUpdateCityActivity.this,lscn);
        // The header is added before setAdapter, which older ListView versions require.
        city_lv.addHeaderView(headview);
        city_lv.setAdapter(cityAdapter);
        city_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the province header row
                if (position!=0){
                    // Reuses the incoming intent, so its other extras pass on to the district
                    // screen. Row positions are one past list indexes: position 3 reads
                    // lscn.get(2), the third city.
                    intent.putExtra("province_name",province_name);
                    intent.putExtra("city_name",lscn.get(position-1).getCity_name());
                    intent.putExtra("city_id",lscn.get(position-1).getCity_id());
                    intent.putExtra("province_id",province_id);
                    // Finishing here means back from the district screen does not return to this
                    // list.
                    intent.setClass(MyUpdateCityActivity.this,MyUpdateDistrictActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // A new intent without extras opens the province screen from the start.
                Intent intent=new Intent();
                intent.setClass(MyUpdateCityActivity.this,MyUpdateProvinceActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reopens the province screen. Other keys go on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent=new Intent();
            intent.setClass(MyUpdateCityActivity.this,MyUpdateProvinceActivity.class);
            startActivity(intent);
            finish();


            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
