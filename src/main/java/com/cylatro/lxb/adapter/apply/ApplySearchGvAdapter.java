package com.cylatro.lxb.adapter.apply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylatro.lxb.R;

import java.util.List;

/**
 * 热门搜索格子
 */
public class ApplySearchGvAdapter extends BaseAdapter {
	List<String> list;
	LayoutInflater inflater;

	public ApplySearchGvAdapter(List<String> list, Context mContext) {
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
			convertView = inflater.inflate(R.layout.apply_search_gv, null);
		}
		((TextView) convertView.findViewById(R.id.apply_gv_name)).setText(list.get(position));
		return convertView;
	}
}
