/*
 * Adapts a list of ApplyFilter items to grid cells that each show the item's show_name. The
 * caller's list is kept, not copied, so changes to it need notifyDataSetChanged.
 */
package com.cylatro.lxb.adapter.apply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.po.apply.ApplyFilter;

import java.util.List;

/**
 * 申办——>快速搜索——>一个字母段里的格子，显示 show_name
 */
public class ApplyQuickGvAdapter extends BaseAdapter {
	List<ApplyFilter> list;
	LayoutInflater inflater;

	public ApplyQuickGvAdapter(List<ApplyFilter> list, Context mContext) {
		this.list = list;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A cell is inflated only when none is recycled; the text view is looked up on every
			// call because no holder is kept.
			convertView = inflater.inflate(R.layout.apply_quick_search_gv, null);
		}
		((TextView) convertView.findViewById(R.id.apply_quick_gv_name)).setText(list.get(position).getShow_name());
		return convertView;
	}
}
