/*
 * Shows a fixed list of four letter bands of supplier filters, each row holding a label image
 * picked by its position and a nested grid of that band's ApplyFilter entries. The constructor
 * takes a map keyed by row position and a click listener. For each row, getView reads the band's
 * list from the map, builds an ApplyQuickGvAdapter for the grid and hands the shared listener to
 * it. Row views are recycled by keeping a ViewHolder, filled by ButterKnife, in each view's tag.
 */
package com.cylatro.lxb.adapter.apply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.po.apply.ApplyFilter;
import com.cylatro.lxb.view.custom.NoScorllGridView;

import java.util.List;
import java.util.Map;

/**
 * 申办——>快速搜索——>markListview
 */
public class ApplyQuickLvAdapter extends BaseAdapter {

	Map<Integer, List<ApplyFilter>> map;
	Context mContext;
	LayoutInflater inflater;
	AdapterView.OnItemClickListener onItemClickListener;

	public ApplyQuickLvAdapter(Map<Integer, List<ApplyFilter>> map,
			Context mContext, AdapterView.OnItemClickListener onItemClickListener) {
		this.map = map;
		this.mContext = mContext;
		this.onItemClickListener = onItemClickListener;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The row count does not follow the map: getView calls size() on the list for each key 0
		// to 3, so each of those keys needs a non-null list.
		return 4;
	}

	@Override
	public Object getItem(int position) {
		return map.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.apply_quick_search_lv, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		List<ApplyFilter> aclist = (List<ApplyFilter>) getItem(position);
		// An empty band sets its label to GONE, so the row keeps no space for the image.
		if (aclist.size() != 0) {
			viewHolder.label.setVisibility(View.VISIBLE);
			switch (position) {
			case 0:
				viewHolder.label.setImageDrawable(mContext.getResources()
						.getDrawable(R.mipmap.apply_a_g));
				break;
			case 1:
				viewHolder.label.setImageDrawable(mContext.getResources()
						.getDrawable(R.mipmap.apply_h_n));
				break;
			case 2:
				viewHolder.label.setImageDrawable(mContext.getResources()
						.getDrawable(R.mipmap.apply_o_t));
				break;
			case 3:
				viewHolder.label.setImageDrawable(mContext.getResources()
						.getDrawable(R.mipmap.apply_u_z));
				break;
			default:
				break;
			}
			viewHolder.noScorllGridView.setAdapter(new ApplyQuickGvAdapter(aclist, mContext));
			viewHolder.noScorllGridView.setOnItemClickListener(onItemClickListener);
		} else {
			viewHolder.label.setVisibility(View.GONE);
			// 空的字母段也换上它自己的（空）格子，复用的行不留上一段的供应商
			viewHolder.noScorllGridView.setAdapter(new ApplyQuickGvAdapter(aclist, mContext));
		}

		return convertView;
	}

	/**
	 * Its fields are filled by ButterKnife.inject through the generated injector, which fails when
	 * either id is missing from the row layout.
	 */
	static class ViewHolder {

		@InjectView(R.id.apply_quick_label_img)
		public ImageView label;
		@InjectView(R.id.apply_quick_grid)
		public NoScorllGridView noScorllGridView;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

}
