/*
 * Adapts a list of strings to rows of one text view, inflating the layout held in the layout and
 * text fields. The caller's list is kept, not copied, so it keeps the order the caller gives it
 * and the caller must call notifyDataSetChanged after changing it. A subclass can swap in a
 * different layout and text id before any row is built.
 */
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
 * 搜索历史列表，最新的在前
 */
public class ApplyHistoryAdapter extends BaseAdapter {
	List<String> list;
	LayoutInflater inflater;
	/** The row layout and its text; the hot-search grid shows its own. */
	int layout = R.layout.apply_history_lv;
	int text = R.id.apply_history_lv_tv;

	public ApplyHistoryAdapter(List<String> list, Context mContext) {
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
		// The row id is just the position, so ids change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no recycled view; recycled rows are just given
		// new text.
		if (convertView == null) {
			convertView = inflater.inflate(layout, null);
		}
		((TextView) convertView.findViewById(text)).setText(list.get(position));
		return convertView;
	}
}
