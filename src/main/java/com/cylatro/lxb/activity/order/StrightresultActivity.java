/*
 * Shows the details of one order, passed in the intent as a serialized Stright under "stright".
 * onCreate sets the layout, binds the fields and reads the order, then intiview fills the text
 * views. The return date comes from adddays, and setUser parses the travellers into rlist and the
 * list adapter. A one-time pre-draw listener sizes the list from rlist, and rlist is filled in
 * onCreate before the first draw. Back sends a broadcast and closes the screen.
 */
package com.cylatro.lxb.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.activity.mshop.MshopGoodsDetailActivity;
import com.cylatro.lxb.adapter.order.PersonResultAdapter;
import com.cylatro.lxb.po.order.RelationPerson;
import com.cylatro.lxb.po.order.Stright;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StrightresultActivity extends BaseActivity {

    
	/**
	 * josnarray解析后的集合
	 * 
	 * */
	List<RelationPerson> rlist = new ArrayList<RelationPerson>();
	/**
	 * 商品标题栏
	 * */
	@InjectView(R.id.stright_order_titile)
	LinearLayout title_line;
	/**
	 * 左侧按钮
	 * */
	@InjectView(R.id.top_function_left)
	FontAwesomeText left_button;

	@InjectView(R.id.top_function_right)
	TextView right_button;
	/**
	 * top_title
	 * 
	 */
	@InjectView(R.id.top_title)
	TextView top_title;
	/**
	 * 名称
	 */
	@InjectView(R.id.goods_name)
	TextView order_title;

	PersonResultAdapter adapter;
	/**
	 * 订单状态
	 */
	@InjectView(R.id.stright_order_state)
	TextView order_state;
	/**
	 * 订单号
	 */
	@InjectView(R.id.stright_order_id)
	TextView order_code;
	/**
	 * 出发城市
	 */
	@InjectView(R.id.stright_start_city)
	TextView city;
	/**
	 * 出发时间
	 */
	@InjectView(R.id.stright_order_starttime)
	TextView start_time;
	/**
	 * 结束时间
	 */
	@InjectView(R.id.stright_order_backtime)
	TextView back_time;
	/**
	 * 成人数
	 */
	@InjectView(R.id.stright_adult_count)
	TextView adult_num;
	/**
	 * 儿童数
	 */
	@InjectView(R.id.stright_child_count)
	TextView child_num;
	/**
	 * 联系人
	 */
	@InjectView(R.id.stright_relation_person)
	TextView relation;
	/**
	 * 联系人手机号
	 */
	@InjectView(R.id.stright_phone_num)
	TextView phone_num;
	/**
	 * 订单金额
	 */
	@InjectView(R.id.stright_order_money)
	TextView money;
	/**
	 * 占床儿童数
	 */
	@InjectView(R.id.stright_child_bed_count)
	TextView stright_child_bed_count;
	/**
	 * 出行人
	 */
	@InjectView(R.id.person_list)
	ListView listView;
	/**
	 * 订单数据
	 */
	Stright stright;

	RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_show_activity);
		// This must follow setContentView so that the injected ids exist in the content view.
		ButterKnife.inject(this);
		// If the extra is missing, stright is null and intiview throws a NullPointerException at
		// its first direct use.
		stright = (Stright) getIntent().getSerializableExtra("stright");
		queue = VolleyQuery.getQueue(this);
		intiview();

	}

	/**
	 * 数据填充到各个text里
	 * */

	private void intiview() {
		// Tapping the goods row opens the goods detail with type "apply" and the order's goods
		// code. CLEAR_TOP reuses an existing instance of that screen and drops the screens above
		// it.
		title_line.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("type", "apply");
				intent.putExtra("code", stright.getTravel_goods_code());
				intent.setClass(StrightresultActivity.this,
						MshopGoodsDetailActivity.class);
				startActivity(intent);
			}
		});
		top_title.setText(getString(R.string.order_detail));
		// The left button closes the screen without the broadcast that the back key sends.
		left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				finish();

			}
		});
		// Runs once, before the first draw. The list's measured height is taken as one row and
		// multiplied by the traveller count plus one. For example, 120 px with 3 travellers gives
		// 480 px, so the list shows all rows without scrolling inside the page.
		ViewTreeObserver vto = listView.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				int singleheight = listView.getMeasuredHeight();
				int height = singleheight * (rlist.size() + 1) ;
				listView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, height));
				if (listView.getViewTreeObserver().isAlive()) {
					listView.getViewTreeObserver().removeOnPreDrawListener(this);
				}
				// Returning false cancels this draw pass, so the next pass uses the new height.
				return false;
			}
		});

		order_title.setText(stright.getTravel_goods_name());
		Log.d("stright", stright.toString());
		// A status of "2" shows cancelled; any other value shows confirmed. A null status throws
		// here.
		if (stright.getOrder_status().equals("2")) {
			order_state.setText("已取消");
		} else {
			order_state.setText("已确认");
		}
		city.setText(stright.getStart_city());
		start_time.setText(stright.getStart_date());
		// Keeps the date, the part before the space that comes ahead of the weekday name. A start
		// date that does not parse comes back as it is.
		back_time.setText(adddays().split(" ", 2)[0]);
		relation.setText(stright.getContacts_name());
		phone_num.setText(stright.getContacts_phone());
		money.setText(String.valueOf(stright.getMake_price()));
		adult_num.setText(stright.getR_object().getAdult_person());
		child_num.setText(stright.getR_object().getKid_nbed_person());
		order_code.setText(stright.getLine_order_code());
		stright_child_bed_count.setText(stright.getR_object().getKid_person());
		setUser();
	}

	/**
	 * Parses the start date as yyyy-MM-dd and adds journey_day days through Calendar, which rolls
	 * over month and year ends. The result is formatted with the short weekday name of the default
	 * locale. For example, a start on the 28th of a 30-day month with journey_day " 5 " becomes
	 * the 3rd of the next month. An unparsable start date is returned unchanged. A non-numeric
	 * journey_day throws NumberFormatException, which is not caught.
	 */
	private String adddays() {
		String startdate = stright.getStart_date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd EE");
		Date d;
		try {
			d = format.parse(startdate);
			Calendar c = Calendar.getInstance();
			c.setTime(d);
			c.add(Calendar.DATE, Integer.parseInt(stright.getJourney_day()
					.trim()));
			d = c.getTime();
			startdate = format1.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return startdate;
	}

	/**
	 * 解析json数据填到list中
	 * 
	 * */
	private void setUser() {
		String users = stright.getTourist_group();
		// A null or empty tourist group leaves rlist empty, but the adapter is still set below.
		if (users == null || "".equals(users))
			;
		else {
			try {
				// Each array element becomes one RelationPerson in rlist. If parsing fails
				// partway, the persons already added stay and the rest are skipped.
				JSONArray js = NBSJSONArrayInstrumentation.init(users);
				for (int i = 0; i < js.length(); i++) {
					JSONObject object = js.getJSONObject(i);
					RelationPerson ob = new RelationPerson(object);
					rlist.add(ob);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// This runs in every case, so the list always has an adapter.
		adapter = new PersonResultAdapter(this, rlist,false);
		listView.setAdapter(adapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back broadcasts "bkrim.update.stright" before closing. Other keys go on to the system.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent bintent = new Intent();
			// Only receivers registered for this action react; the activity closes right after
			// sending it.
			bintent.setAction("bkrim.update.stright");
			sendBroadcast(bintent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
