/*
 * Binds MyDistributor rows with a ViewHolder cached in each view's tag and wires three actions on
 * each row: edit, dial and share. The context must be an Activity, because the edit and share
 * actions cast it; the edit screen is started for result 1956 so the hosting activity can refresh
 * the list.
 */
package com.cylatro.lxb.adapter.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.my.MyDistributorUpdateActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.my.MyDistributor;

import java.util.List;

/**
 * 我的分销商列表: 详情(修改)、打电话、发送微店链接
 */
public class MyDistributorAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * The caller's list is kept, not copied, so the caller must notify after changing it.
	 */
	private List<MyDistributor> lsmd;
	private LayoutInflater inflater;
	public MyDistributorAdapter(Context context, List<MyDistributor> lsmd) {
		this.context = context;
		this.lsmd = lsmd;
		inflater = LayoutInflater.from(context);
	}

	public int getCount()
	{
		return lsmd.size();
	}

	public Object getItem(int position)
	{
		return lsmd.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder vh;
		// Views are looked up once, when a row is inflated; recycled rows reuse the holder from
		// the tag.
		if(convertView==null){
			vh=new ViewHolder();
			convertView = inflater.inflate(R.layout.sec_my_distributor_item,null);
			vh.name = (TextView)convertView.findViewById(R.id.my_distributor_item_text_name);
			vh.account = (TextView)convertView.findViewById(R.id.my_distributor_item_text_account);
			vh.phone = (TextView)convertView.findViewById(R.id.my_distributor_item_text_phone);
			vh.date = (TextView)convertView.findViewById(R.id.my_distributor_item_text_date);
			vh.details = convertView.findViewById(R.id.my_distributor_item_layout_details);
			vh.tel = convertView.findViewById(R.id.my_distributor_item_layout_tel);
			vh.send = convertView.findViewById(R.id.my_distributor_item_layout_senshop);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder)convertView.getTag();
		}
		// Final so the click listeners below act on this row's distributor, not on whichever item
		// the view is later recycled for.
		final MyDistributor distributor = lsmd.get(position);
		vh.name.setText(distributor.getStaff_real_name());
		vh.account.setText(distributor.getStaff_name());
		vh.phone.setText(distributor.getStaff_partner_phonenum());
		vh.date.setText(distributor.getCreate_date());
		// 修改分销商，成功后列表收到 1956 刷新
		vh.details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MyDistributorUpdateActivity.class);
				intent.putExtra("distributor", distributor);
				((Activity) context).startActivityForResult(intent, 1956);
			}
		});
		vh.tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call, so no call permission is needed.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + distributor.getStaff_partner_phonenum()));
				context.startActivity(intent);
			}
		});
		// 通过友盟分享发送分销商的微店链接
		vh.send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared text is the localized prefix followed by this distributor's shop
				// link, set on the shared controller just before it is opened.
				BaseApplication.mController.setShareContent(context.getString(R.string.my_distributor_share) + distributor.getSend_mstort_url());
				BaseApplication.mController.openShare((Activity) context, false);
			}
		});
		return convertView;
	}
	/**
	 * Holds the row's views so getView looks them up only once per inflated row.
	 */
	private final class ViewHolder  {
		public TextView name;
		public TextView account;
		public TextView phone;
		public TextView date;
		public View details;
		public View tel;
		public View send;
	}
}
