/*
 * Backs a pinned-header list of suppliers held in one flat list, where the positions stored in
 * mListSectionPos are section title rows and all other positions are supplier rows. Both kinds
 * share ViewHolder but inflate different layouts, and section rows are reported as disabled. For
 * the pinned header, getPinnedHeaderState finds the section above a position and, through
 * getNextSectionPosition, the one after it, keeping both in fields that persist between calls. The
 * section positions must be in ascending order for this search.
 */
package com.cylatro.lxb.adapter.apply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cylatro.lxb.R;
import com.cylatro.lxb.po.apply.MineApply;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.selectlistview.inter.IPinnedHeader;

import java.util.ArrayList;

public class CustomerPinnedHeaderAdapter extends BaseAdapter implements
		IPinnedHeader, Filterable {

	private final static int TYPE_ITEM = 0;
	private final static int TYPE_SECTION = 1;
	private final static int TYPE_MAX_COUNT = TYPE_SECTION + 1;
	Context mContext;
	private static String mem_letter;
	LayoutInflater mLayoutInflater;
	ArrayList<MineApply.My_supplier> mListItems;
	ArrayList<Integer> mListSectionPos;
	/**
	 * Keeps its value from the previous getPinnedHeaderState call when no section lies before the
	 * queried position.
	 */
	int mCurrentSectionPosition = 0;
	int mNextSectionPostion = 0;

	public CustomerPinnedHeaderAdapter(Context context,
			ArrayList<MineApply.My_supplier> listItems,
			ArrayList<Integer> listSectionPos) {
		mContext = context;
		mListItems = listItems;
		mListSectionPos = listSectionPos;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	public boolean areAllItemsEnabled() {
		return false;
	}

	public boolean isEnabled(int position) {
		return !mListSectionPos.contains(position);
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	public int getItemViewType(int position) {
		return mListSectionPos.contains(position) ? TYPE_SECTION : TYPE_ITEM;
	}

	@Override
	public Object getItem(int position) {
		return mListItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the supplier object's hashCode rather than its position.
		return mListItems.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Section rows inflate a layout looked up only for row_title, so their sub_textView and
		// mine_logo stay null; the null checks below rely on that to tell item rows from section
		// rows.
		if (convertView == null) {
			holder = new ViewHolder();
			int type = getItemViewType(position);
			switch (type) {
			case TYPE_ITEM:
				convertView = mLayoutInflater.inflate(R.layout.apply_mine_lv,
						null);
				holder.sub_textView = (TextView) convertView
						.findViewById(R.id.apply_row_sub);
				holder.mine_logo = (NetworkImageView) convertView
						.findViewById(R.id.apply_row_img);
				break;
			case TYPE_SECTION:
				convertView = mLayoutInflater.inflate(R.layout.section_row_view,
						null);
				break;
			}
			holder.textView = (TextView) convertView.findViewById(R.id.row_title);
			convertView.setTag(holder);
		} else {
			// A recycled view whose tag is not a ViewHolder is dropped, and a new row of the right
			// type is inflated in its place.
			if (convertView.getTag() instanceof ViewHolder) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				int type = getItemViewType(position);
				switch (type) {
				case TYPE_ITEM:
					convertView = mLayoutInflater.inflate(R.layout.apply_mine_lv,
							null);
					holder.sub_textView = (TextView) convertView
							.findViewById(R.id.apply_row_sub);
					holder.mine_logo = (NetworkImageView) convertView
							.findViewById(R.id.apply_row_img);
					break;
				case TYPE_SECTION:
					convertView = mLayoutInflater.inflate(R.layout.section_row_view,
							null);
					break;
				}
				holder.textView = (TextView) convertView.findViewById(R.id.row_title);
			}
		}
		MineApply.My_supplier my_supplier = mListItems.get(position);
		if (IsNotNull.judge(holder.mine_logo)) {
			holder.mine_logo.setImageUrl(ConfigStr.img_base+my_supplier.getCompany_logo(), VolleyQuery.getLoader(mContext));
			holder.mine_logo.setDefaultImageResId(R.mipmap.loading_now);
			holder.mine_logo.setErrorImageResId(R.mipmap.loading_now);
		}
		if (IsNotNull.judge(holder.sub_textView)) {
			holder.sub_textView.setText(my_supplier.getLine_type());
		}
		// A supplier with a brand shows it and stores Integer.valueOf of its company id as the
		// title's tag; an entry without a brand shows its line type letter instead.
		if (IsNotNull.judge(my_supplier.getCompany_brand())) {
			holder.textView.setTag(Integer.valueOf(my_supplier.getCompany_id()));
			holder.textView.setText(my_supplier.getCompany_brand());
		} else {
			holder.textView.setText(my_supplier.getLine_type_letter());
		}
		return convertView;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// 0: header hidden, 1: header shown, 2: header pushed up by the next section
		if (getCount() == 0 || position < 0) {
			return 0;
		}
		// Section rows themselves hide the pinned header.
		if (mListSectionPos.indexOf(position) != -1) {
			return 0;
		}
		// mCurrentSectionPosition becomes the last section above position (the list is ascending);
		// the section after it is kept in mNextSectionPostion.
		for (int sectionPos : mListSectionPos) {
			if (sectionPos < position) {
				mCurrentSectionPosition = sectionPos;
			}
		}
		mNextSectionPostion = getNextSectionPosition(mCurrentSectionPosition);
		// With sections [0, 5, 9], position 7 finds current 5 and next 9 and returns 1. Position 8
		// is the row just before 9 and returns 2, so the header is pushed up.
		if (mNextSectionPostion != -1
				&& position == mNextSectionPostion - 1) {
			return 2;
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position) {
	}

	public static class ViewHolder {
		public TextView textView;
		public TextView sub_textView;
		public NetworkImageView mine_logo;
	}

	/**
	 * Returns the section that follows currentSectionPosition, or the same position when it is the
	 * last section: with sections [0, 5, 9], 5 gives 9 and 9 gives 9.
	 */
	public int getNextSectionPosition(int currentSectionPosition) {
		int indexNow = mListSectionPos.indexOf(currentSectionPosition);
		if (indexNow + 1 < mListSectionPos.size()) {
			return mListSectionPos.get(indexNow + 1);
		}
		return mListSectionPos.get(indexNow);
	}

	@Override
	public Filter getFilter() {
		return null;
	}
}
