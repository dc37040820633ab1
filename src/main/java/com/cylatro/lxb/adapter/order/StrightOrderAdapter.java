/*
 * Shows one row per Stright order: contact, product name, start date, product image, adult and
 * child price lines, total and action buttons. On each bind getView parses the order's reserve
 * price group and tourist group JSON strings with Gson and stores the results back on the Stright
 * through setR_object and setT_list. Click handlers dial the contact, open a detail screen for
 * result, or post status "2" through savedate on the shared Volley queue. The context must be a
 * MyOrderActivity, because the detail click and the save response both cast it to that type.
 */
package com.cylatro.lxb.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.my.MyOrderActivity;
import com.cylatro.lxb.activity.order.StrightOrderActivity;
import com.cylatro.lxb.activity.order.StrightresultActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.order.Reserve_price_group;
import com.cylatro.lxb.po.order.Stright;
import com.cylatro.lxb.po.order.Tourist_group;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.HorizontalListView.HorizontalListView;
import com.cylatro.lxb.view.makername.RoundedImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrightOrderAdapter extends BaseAdapter {

	Context context;
	LayoutInflater layoutInflater;
	List<Stright> slist;
	/**
	 * Shared Volley queue from VolleyQuery, used only by savedate to send the confirm request.
	 */
	RequestQueue queue;

	public StrightOrderAdapter(Context context, List<Stright> slist) {
		super();
		this.context = context;
		this.slist = slist;
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		queue = VolleyQuery.getQueue(context);
	}

	@Override
	public int getCount() {
		return slist.size();
	}

	@Override
	public Object getItem(int postion) {
		return slist.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		// The id is the position, not the order's line_order_id.
		return postion;
	}

	@Override
	public View getView(int postion, View viewroot, ViewGroup arg2) {

		Viewholder vh;
		if (viewroot == null) {
			vh = new Viewholder();
			viewroot = layoutInflater.inflate(R.layout.order_stright_lv, null);

			vh.main_area = (LinearLayout) viewroot.findViewById(R.id.stright_order_detail);
			vh.stright_user_name = (TextView) viewroot.findViewById(R.id.stright_user_name);
			vh.stright_name = (TextView) viewroot.findViewById(R.id.stright_pro_name);
			vh.stright_time = (TextView) viewroot.findViewById(R.id.stright_start_time);
			vh.stright_logo = (RoundedImageView) viewroot.findViewById(R.id.stright_logo);
			vh.stright_adult = (TextView) viewroot.findViewById(R.id.stright_male_price);
			vh.stright_child = (TextView) viewroot.findViewById(R.id.stright_child_price);
			vh.stright_total = (TextView) viewroot.findViewById(R.id.stright_total_price);

			vh.strght_has_pay = (TextView) viewroot.findViewById(R.id.stright_has_price);
			vh.stright_phone_line = (LinearLayout) viewroot.findViewById(R.id.stright_phone_line);
			vh.stright_detail_line = (LinearLayout) viewroot.findViewById(R.id.stright_detail_line);
			vh.stright_btn_line = (LinearLayout) viewroot.findViewById(R.id.stright_btn_line);
			vh.btn1 = (TextView) viewroot.findViewById(R.id.stright_btn_1);
			vh.btn2 = (TextView) viewroot.findViewById(R.id.stright_btn_2);
			vh.btn3 = (TextView) viewroot.findViewById(R.id.stright_btn_3);
			vh.btn4 = (TextView) viewroot.findViewById(R.id.share_sms);

			vh.child_line = (LinearLayout) viewroot.findViewById(R.id.stright_child_line);

			// Stored in the tag so a recycled row skips the lookups and keeps its logo_request for
			// cancelling.
			viewroot.setTag(vh);
		} else {
			vh = (Viewholder) viewroot.getTag();
		}

		// Final so the click listeners below capture this order; they are set again on every bind,
		// so a recycled row's clicks act on the order it now shows.
		final Stright stright = (Stright) getItem(postion);
		vh.stright_user_name.setText(stright.getContacts_name());
		vh.stright_time.setText(stright.getStart_date());
		vh.stright_name.setText(stright.getTravel_goods_name());

		// The URL is img_base plus the product image path. loading_now shows while loading and
		// again on error. A recycled row first cancels the image request of its previous order.
		if (vh.logo_request != null) {
			vh.logo_request.cancelRequest();
		}
		ImageLoader imageLoader = VolleyQuery.getLoader(context);
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(vh.stright_logo, R.mipmap.loading_now,
				R.mipmap.loading_now);
		vh.logo_request = imageLoader.get(ConfigStr.img_base + stright.getTravel_goods_img(), imageListener);

		Gson gson = new Gson();
		String price_string = stright.getReserve_price_group();

		// Gson returns null for null or empty JSON, and price_group is dereferenced below, so every
		// order needs a reserve price group.
		Reserve_price_group price_group = NBSGsonInstrumentation.fromJson(gson, price_string,
				Reserve_price_group.class);
		// The parsed price group and tourist list are stored on the same Stright object that the
		// detail click later puts into its intent.
		stright.setR_object(price_group);
		String group_string = stright.getTourist_group();
		// The anonymous TypeToken subclass keeps the List<Tourist_group> element type, which a
		// plain class literal would lose, so Gson builds Tourist_group objects rather than maps.
		Type type = new TypeToken<List<Tourist_group>>() {
		}.getType();
		List<Tourist_group> tlist = (List<Tourist_group>) NBSGsonInstrumentation.fromJson(gson, group_string, type);
		stright.setT_list(tlist);

		// The child line shows only when both price and count pass IsNotNull.judge and the count
		// is not the text "0"; for price 50 and count 2 it reads ￥50*2. Visibility is set on the
		// label's parent LinearLayout, so the whole line hides.
		if (IsNotNull.judge(price_group.getKid_nbed_price()) && IsNotNull.judge(price_group.getKid_nbed_person())
				&& !"0".equals(price_group.getKid_nbed_person())) {
			((LinearLayout) vh.stright_child.getParent()).setVisibility(View.VISIBLE);
			vh.stright_child.setText("￥" + price_group.getKid_nbed_price() + "*" + price_group.getKid_nbed_person());
		} else {
			((LinearLayout) vh.stright_child.getParent()).setVisibility(View.GONE);
		}
		// The adult line follows the same rule as the child line; for example, price 120 and count
		// 3 gives ￥120*3.
		if (IsNotNull.judge(price_group.getAdult_price()) && IsNotNull.judge(price_group.getAdult_person())
				&& !"0".equals(price_group.getAdult_person())) {
			((LinearLayout) vh.stright_adult.getParent()).setVisibility(View.VISIBLE);
			vh.stright_adult.setText("￥" + price_group.getAdult_price() + "*" + price_group.getAdult_person());
		} else {
			((LinearLayout) vh.stright_adult.getParent()).setVisibility(View.GONE);
		}

		// The total is make_price as received, not a sum of the two price lines above.
		vh.stright_total.setText("￥" + stright.getMake_price());

		vh.stright_phone_line.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// ACTION_DIAL opens the dialer with the number filled in; the user still has to
				// place the call.
				Intent intentCall = new Intent();
				/* 指定intent的Action是android.intent.action.DIAL */
				intentCall.setAction(Intent.ACTION_DIAL);
				/* 设置拨打的号码 */
				String tel = "tel:" + stright.getContacts_phone();
				intentCall.setData(Uri.parse(tel));
				context.startActivity(intentCall);
			}
		});
		if (stright.getOrder_status().equals("2")) {
			vh.stright_btn_line.setVisibility(View.GONE);
		} else {
			vh.stright_btn_line.setVisibility(View.VISIBLE);
		}
		vh.stright_detail_line.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent();
				intent.putExtra("stright", stright);
				// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of
				// the target in the task. The chosen screen is then started for result with
				// request code 1984 through the context cast to MyOrderActivity.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Status "0" opens StrightOrderActivity, and every other status opens
				// StrightresultActivity.
				if (stright.getOrder_status().equals("0")) {
					intent.setClass(context, StrightOrderActivity.class);
				} else {
					intent.setClass(context, StrightresultActivity.class);
				}
				((MyOrderActivity) context).startActivityForResult(intent, 1984);

			}
		});

		// btn4 sends the status "2" confirmation for this order through savedate.
		vh.btn4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				savedate(stright);
			}
		});
		return viewroot;
	}

	/**
	 * Posts status "2" for the order. clear(2) runs on every successful response before parsing.
	 * Error responses show the failure toast, with no clear.
	 */
	private void savedate(final Stright stright) {

		// Sent as a POST whose form body comes from getParams and whose header comes from
		// getHeaders.
		String url = ConfigStr.api_base + "myself/upLineOrder";
		StringUTF8Request strReq = new StringUTF8Request(Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String arg0) {
				((MyOrderActivity) context).clear(2);
				// 请求成功
				try {
					// The body is Base64 text; decoding uses Base64.DEFAULT, and new String(b)
					// uses the platform default charset.
					byte[] b = Base64.decode(arg0, Base64.DEFAULT);
					arg0 = new String(b);
					Log.d("RS100032", arg0);
					// The decoded JSON must hold an object under RS100032 whose error_code is the
					// text "0" for success; any other code shows the failure toast.
					JSONObject objecct = NBSJSONObjectInstrumentation.init(arg0).getJSONObject("RS100032");
					String str = objecct.getString("error_code");
					if (str.equals("0")) {
						Toast.makeText(context, "确认成功！", Toast.LENGTH_SHORT).show();

					} else {
						// 提示失败
						Toast.makeText(context, "确认失败！", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// A body that is not Base64, missing keys or invalid JSON land here and show the
					// same failure toast as a nonzero error_code.
					Toast.makeText(context, "确认失败！", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context, "确认失败！", Toast.LENGTH_SHORT).show();
			}
		}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// This map replaces Volley's default empty header map, so this is the only custom
				// header sent.
				params.put("AUTHCODE", "YOUR_AUTHCODE");
				return params;
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				Map<String, String> map = new HashMap<String, String>();
				// staffid and companyid come from static fields on BaseApplication, read when
				// Volley builds the request body rather than when savedate is called.
				map.put("staffid", String.valueOf(BaseApplication.staff_id));
				map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
				map.put("orderid", String.valueOf(stright.getLine_order_id()));
				map.put("status", "2");
				Log.d("map", map.toString());

				return map;
			}

		};
		// Adding to the queue sends the request asynchronously, so savedate returns before any
		// response arrives.
		queue.add(strReq);
	}

	private class Viewholder {

		public LinearLayout main_area;
		public TextView stright_user_name; // 名字
		public TextView stright_name; // 产品名称
		public TextView stright_time; // 出行时间
		public TextView stright_total; // 应付总额
		public TextView stright_child;
		public TextView stright_adult;
		public ImageView stright_logo; // 图标
		/**
		 * Container from the last imageLoader.get for this row, cancelled on the row's next bind.
		 */
		public ImageLoader.ImageContainer logo_request; // 图标的请求
		public HorizontalListView horizontalListView;
		public TextView strght_has_pay; // 实付款

		public TextView btn1;
		public TextView btn2;
		public TextView btn3;
		public TextView btn4;
		public LinearLayout stright_phone_line; // 打电话
		public LinearLayout stright_detail_line; // 订单详情
		public LinearLayout stright_btn_line;
		public LinearLayout child_line;

	}

}
