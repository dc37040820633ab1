/*
 * Fills a list view with one text row per district, showing its name, in the same row layout the
 * city adapter uses. A reused row view carries its holder in its tag, so only fresh rows are
 * inflated and searched for the text view.
 */
package com.cylatro.lxb.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.po.my.DistrictName;

import java.util.List;

public class DistrictAdapter extends BaseAdapter
{
	private Context context;
	private List<DistrictName> lsdn;
	private LayoutInflater inflater;

	public DistrictAdapter(Context context, List<DistrictName> lsdn) {
		this.context = context;
		this.lsdn = lsdn;
		inflater = LayoutInflater.from(context);
	}

	public int getCount()
	{
		return lsdn.size();
	}

	public Object getItem(int position)
	{
		return lsdn.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{

		ViewHolder vh;
		// A null convertView means no row is free for reuse, so a new one is inflated and tagged.
		if(convertView==null){
			vh=new ViewHolder();
			convertView = inflater.inflate(R.layout.sec_my_personal_update_province_item,null);
			vh.title = (TextView)convertView.findViewById(R.id.my_personal_province_text_item);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder)convertView.getTag();
		}
		DistrictName dis = lsdn.get(position);
		vh.title.setText(dis.getDistrict_name());
		return convertView;
	}
	private final class ViewHolder  {
        public TextView title;
    }

}
