/*
 * Shows the districts of one city as a list and posts the chosen district, with the province and
 * city passed in by the launching intent, to the myself/setStaff endpoint. onCreate inflates a
 * header row for the city name and then calls intview. intview loads the districts for the city id
 * from DistrictDAO, attaches the header before the adapter and wires the click handlers. A
 * successful reply returns to MyPersonalActivity. The back arrow and the back key both reopen
 * MyUpdateCityActivity with the province extras and close this screen.
 */
package com.cylatro.lxb.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.cylatro.lxb.adapter.my.DistrictAdapter;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.db.my.DistrictDAO;
import com.cylatro.lxb.po.my.DistrictName;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:地区修改 
 */
public class MyUpdateDistrictActivity extends BaseActivity {
	/**
	 * Set to the current activity in onCreate, so it refers to the most recently created instance.
	 */
	static Activity instance;
	@InjectView(R.id.top_function_right) TextView top_right;//右边文字出触发事件
	@InjectView(R.id.top_title) TextView top_title;//标题

	@InjectView(R.id.top_function_left) FontAwesomeText top_left;
	@InjectView(R.id.sec_my_perponal_province) ListView district_lv;

	RequestQueue queue;
	LayoutInflater inflater;
	View headview;
	TextView city_hed;
	int provinceid;
	String provincename;
	DistrictName district;
	DistrictAdapter districtAdapter;
	/**
	 * District rows shown by the adapter; replaced in intview by the DAO result, and indexed by
	 * list position minus one when a row is tapped.
	 */
	List<DistrictName> lsdn = new ArrayList<>();
	DistrictDAO districtDAO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sec_my_personal_update_province);
		ButterKnife.inject(this);
		instance = this;
		queue = VolleyQuery.getQueue(this);
		inflater = LayoutInflater.from(this);
		// Inflated before intview runs, because intview writes the city name into city_hed and
		// adds this view as the list header.
		headview = inflater.inflate(R.layout.sec_my_personal_update_province_item, null);
		city_hed = (TextView)headview.findViewById(R.id.my_personal_province_text_item);
		intview();
	}
	public void intview(){
		final Intent intent = getIntent();
		// A missing int extra falls back to 0 and a missing string extra to null; these values are
		// sent unchanged in the update request.
		provinceid = intent.getIntExtra("province_id", 0);
		provincename = intent.getStringExtra("province_name");
		final int cityid = intent.getIntExtra("city_id", 0);
		final String cityname = intent.getStringExtra("city_name");
		int city_id = intent.getIntExtra("city_id", 0);
		city_hed.setText(cityname);
		city_hed.setTextColor(getResources().getColor(R.color.serce));
		top_title.setText(getResources().getText(R.string.MyUpdatePersonalActivity9));
		DistrictDAO districtDAO = new DistrictDAO(this);
		lsdn = districtDAO.selectCityDistrict(city_id);
		districtAdapter = new DistrictAdapter(this, lsdn);
		district_lv.addHeaderView(headview);
		district_lv.setAdapter(districtAdapter);
		// Position 0 is the city header; other rows are districts
		district_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Taps on the header row do nothing; only district rows build and queue a request.
				if (position != 0) {
					String url = ConfigStr.api_base+"myself/setStaff";
					final StringUTF8Request request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
			            @Override
			            public void onResponse(String response) {
							try {
								// The body is Base64 text wrapping JSON, and the bytes are decoded
								// with the platform charset.
								byte[] bit= Base64.decode(response,Base64.DEFAULT);
								String res=new String(bit);
								Log.d("response_per", res);


								JSONObject jo =new JSONObject(res);
								// The reply JSON holds a nested JSON string under this key, which
								// is parsed again to read error_code; an error_code of "0" means
								// success.
								String info = jo.getString("RS100024");
								JSONObject jo_i= new JSONObject(info);
								String error_code = jo_i.optString("error_code");
								if (error_code.equals("0")) {
									Toast.makeText(MyUpdateDistrictActivity.this, getResources().getText(R.string.toast8), Toast.LENGTH_SHORT).show();
									// The incoming intent, which still carries the province and
									// city extras, is redirected to MyPersonalActivity;
									// FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing
									// instance of it in the task instead of stacking a new one on
									// top.
									intent.setClass(MyUpdateDistrictActivity.this,MyPersonalActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									finish();
								}else {
									Toast.makeText(MyUpdateDistrictActivity.this, getResources().getText(R.string.text_my_personal11), Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException | IllegalArgumentException e) {
								e.printStackTrace();
							}
			            }
			        }, new Response.ErrorListener() {
			            @Override
			            public void onErrorResponse(VolleyError error) {
							Toast.makeText(MyUpdateDistrictActivity.this, getResources().getText(R.string.text_my_personal11), Toast.LENGTH_SHORT).show();
			            }
			        }){
						@Override
						public Map<String, String> getHeaders() throws AuthFailureError {
							Map<String, String> map = new HashMap<String, String>();
							map.put("AUTHCODE", "AUTH_CODE_PLACEHOLDER");
							return map;
						}
			            @Override
			            protected Map<String, String> getParams() throws AuthFailureError {
			                Map<String, String> map = new HashMap<String, String>();
			                map.put("staffid", String.valueOf(BaseApplication.staff_id));
			                map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
			                map.put("provinceid", String.valueOf(provinceid));
			                map.put("provincename", provincename);
			                map.put("cityid", String.valueOf(cityid));
			                map.put("cityname",cityname);
			                // Subtracting one skips the header row: tapping position 3 sends
			                // lsdn.get(2), the third district.
			                map.put("areaid", String.valueOf(lsdn.get(position-1).getDistrict_id()));
			                map.put("areaname",lsdn.get(position-1).getDistrict_name());
							Log.d("map_update", String.valueOf(map));
							return map;
			            }
			        };
					queue.add(request);
				}
			}
		});
		top_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    	Intent intent = new Intent();
			    	intent.setClass(MyUpdateDistrictActivity.this, MyUpdateCityActivity.class);
			    	intent.putExtra("province_id", provinceid);
			    	intent.putExtra("province_name", provincename);
					city_hed.setText(cityname);
			    	startActivity(intent);
					finish();
			}
		});
	}
	
	//设置返回键返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is consumed and replaced by the same navigation as the top-left arrow, which
	    // returns to city selection for the stored province.
	    if(keyCode == KeyEvent.KEYCODE_BACK){
	    	Intent intent = new Intent();
	    	intent.setClass(MyUpdateDistrictActivity.this, MyUpdateCityActivity.class);
	    	intent.putExtra("province_id", provinceid);
	    	intent.putExtra("province_name", provincename);
			startActivity(intent);
			finish();
			return true;
	    }
	    // Other keys go on to the default handling.
	    return super.onKeyDown(keyCode, event);
	}
}
