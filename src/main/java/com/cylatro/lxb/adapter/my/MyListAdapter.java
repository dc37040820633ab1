/*
 * Binds a list of MyMain items to rows inflated from sec_my_main_item. Each row's four child views
 * are cached in a ViewHolder stored as the row's tag, so recycled rows skip the lookups. getCount,
 * getItem and getItemId all index the same list, with the position itself used as the id.
 */
package com.cylatro.lxb.adapter.my;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.po.my.MyMain;

import java.util.List;

/**
 * 我的-菜单列表: 图标 + 标题; nume 1 = 分组末行(下方留间隔), 2 = 退出行(居中, 无箭头)
 */
public class MyListAdapter extends BaseAdapter
{
	private List<MyMain> lstm;
	private LayoutInflater inflater;
	public MyListAdapter(Context context, List<MyMain> lstm) {
		this.lstm = lstm;
		inflater = LayoutInflater.from(context);
	}

	public int getCount()
	{
		return lstm.size();
	}

	public Object getItem(int position)
	{
		return lstm.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder vh;
		if(convertView==null){
			vh=new ViewHolder();
			// Inflating with a null parent means the root layout params from the row XML are not
			// applied.
			convertView = inflater.inflate(R.layout.sec_my_main_item,null);
			vh.img = (ImageView)convertView.findViewById(R.id.my_main_item_img);
			vh.title = (TextView)convertView.findViewById(R.id.my_main_item_title);
			vh.more = convertView.findViewById(R.id.my_main_item_more);
			vh.gap = convertView.findViewById(R.id.my_main_item_gap);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder)convertView.getTag();
		}
		MyMain my = lstm.get(position);
		vh.img.setImageResource(my.getImg());
		vh.title.setText(my.getTitle());
		// Gravity, arrow and gap are set on every bind, not only when nume is 1 or 2, because a
		// recycled row keeps the settings of the item it last showed.
		vh.title.setGravity(my.getNume()==2 ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
		vh.more.setVisibility(my.getNume()==2 ? View.GONE : View.VISIBLE);
		vh.gap.setVisibility(my.getNume()==1 ? View.VISIBLE : View.GONE);
		return convertView;
	}
	private final class ViewHolder  {
		public ImageView img;
		public TextView title;
		public View more;
		public View gap;
	}
}
