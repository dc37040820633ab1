/*
 * Fills a list view with one text row per city, showing each city's name. Rows are inflated once
 * and reused: the first inflation stores a holder with the text view in the view's tag, and later
 * calls read it back instead of searching the layout again.
 */
package com.cylatro.lxb.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.po.my.CityName;

import java.util.List;

public class CityAdapter extends BaseAdapter
{
	private Context context;
	private List<CityName> lscn;
	private LayoutInflater inflater;
	public CityAdapter(Context context, List<CityName> lscn) {
		this.context = context;
		this.lscn = lscn;
		inflater = LayoutInflater.from(context);
	}

	public int getCount()
	{
		return lscn.size();
	}

	public Object getItem(int position)
	{
		return lscn.get(position);
	}

	public long getItemId(int position)
	{
		// The row id is just the position, so the third city gets id 2.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{

		ViewHolder vh;
		if(convertView==null){
			vh=new ViewHolder();
			convertView = inflater.inflate(R.layout.sec_my_personal_update_province_item,null);
			vh.title = (TextView)convertView.findViewById(R.id.my_personal_province_text_item);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder)convertView.getTag();
		}
		CityName city = lscn.get(position);
		vh.title.setText(city.getCity_name());
		return convertView;
	}
	private final class ViewHolder  {
        public TextView title;
    }
}
