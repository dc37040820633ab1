/*
 * Fills list rows with province names from a list of ProvinceName items, reusing inflated rows
 * through a ViewHolder kept in each row's tag so the title lookup runs once per inflated row.
 */
package com.cylatro.lxb.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.po.my.ProvinceName;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {


	private Context context;
	private List<ProvinceName> lspn;
	private LayoutInflater inflater;
	public ProvinceAdapter(Context context, List<ProvinceName> lspn) {
		super();
		this.context = context;
		// The list is held by reference, and the adapter reads it afresh on every call.
		this.lspn = lspn;
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return lspn.size();
	}

	@Override
	public Object getItem(int position) {
		return lspn.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if(convertView ==null)
		{
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.sec_my_personal_update_province_item, null);
			vh.title =(TextView)convertView.findViewById(R.id.my_personal_province_text_item);
			convertView.setTag(vh);
		}else
		{
			vh=(ViewHolder)convertView.getTag();
		}
		// Goes through getItem, so the row shows the same list entry that getItem reports for this
		// position.
		ProvinceName provincename =(ProvinceName)getItem(position);
		vh.title.setText(provincename.getProvince_name());
		return convertView;
	}

	private final class ViewHolder
	{
		public TextView title;
	}
}
