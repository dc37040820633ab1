/*
 * Fills a grid with League entries, each cell showing the company logo, the brand name, a distance
 * text and a marker icon. Views are recycled through a ViewHoder stored in the tag. The holder
 * also keeps the ImageContainer of the cell's last logo request, so getView can cancel it before
 * loading the next one.
 */
package com.cylatro.lxb.adapter.league;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.cylatro.lxb.R;
import com.cylatro.lxb.po.league.League;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.VolleyQuery;

import java.util.List;

public class LeagueGridAdapter extends BaseAdapter {

	Context context;
	LayoutInflater layoutInflater;
	RequestQueue queue;
	List<League> lsle;

	public LeagueGridAdapter(Context context, List<League> lsle) {
		super();
		this.context = context;
		this.lsle = lsle;
		layoutInflater=LayoutInflater.from(context);
		queue = VolleyQuery.getQueue(context);
	}

	@Override
	public int getCount() {
		return lsle.size();
	}

	@Override
	public Object getItem(int position) {
		return lsle.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder vh = null;

		if (convertView==null) {
			vh = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.sec_league_main_grivd_item, null);
			vh.img_connpy=(ImageView) convertView.findViewById(R.id.league_item_img_connpy);
			vh.league_img_ren=(ImageView) convertView.findViewById(R.id.league_img_ren);
			vh.text_connpy=(TextView) convertView.findViewById(R.id.league_item_text_connpy);
			vh.text_weizhi=(TextView) convertView.findViewById(R.id.league_item_text_weizhi);
			convertView.setTag(vh);
		}else{
			vh=(ViewHoder) convertView.getTag();
		}
		final League league = lsle.get(position);
		// Distances above 1000 are shown in whole kilometres and others in whole metres, both cut
		// down by the int cast: 2500 gives 2km以内, 1000 gives 1000m以内 and 800.7 gives 800m以内.
		if (league.getDistance() > 1000) {
			vh.text_weizhi.setText((int) league.getDistance() / 1000 + "km以内");
		}else{
			vh.text_weizhi.setText((int) league.getDistance() + "m以内");
		}
		// A null or empty logo falls back to bb. Otherwise the URL is ConfigStr.img_base plus the
		// logo path, with bb while loading and on error. A recycled cell first cancels the logo
		// request of the league it showed before, so a late answer cannot paint over this one.
		if (vh.logo != null) {
			vh.logo.cancelRequest();
		}
		if (league.getCompany_logo() != null && !league
				.getCompany_logo().equals("")) {
			String url = ConfigStr.img_base+
					league.getCompany_logo();
			ImageLoader imageLoader = VolleyQuery.getLoader(context);
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(
					vh.img_connpy, R.mipmap.bb, R.mipmap.bb);
			vh.logo = imageLoader.get(url, listener);
		}else{
			vh.img_connpy.setImageResource(R.mipmap.bb);
		}
		// The marker shows only when the sync status passes IsNotNull.judge and equals "0". Every
		// other case sets GONE, so a recycled cell never keeps a previous marker.
		if(IsNotNull.judge(league.getSync_status()) && league.getSync_status().equals("0")){
			vh.league_img_ren.setVisibility(View.VISIBLE);
		}else{
			vh.league_img_ren.setVisibility(View.GONE);
		}
		vh.text_connpy.setText(league.getCompany_brand());
		return convertView;
	}

	public class ViewHoder{
		public ImageView img_connpy,league_img_ren;
		public TextView text_connpy,text_weizhi;
		/**
		 * Handle of the last logo request started for this cell. It stays set after the request
		 * ends and is only replaced by a later request, never cleared.
		 */
		public ImageLoader.ImageContainer logo;
	}
}
