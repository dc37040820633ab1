/*
 * Shows each RelationPerson's name and credential in a row, with the same binding as the editable
 * person list but with TextViews from order_thin_person_lv. A flag fixed at construction decides
 * whether those fields can take focus. Rows are reused through a ViewHodler in the tag.
 */
package com.cylatro.lxb.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.po.order.RelationPerson;

import java.util.List;

public class PersonResultAdapter extends BaseAdapter {

	Context context;
	List<RelationPerson> rlist;
	LayoutInflater layoutInflater;
	/**
	 * Set once in the constructor and applied on every bind; false makes both fields
	 * non-focusable, true makes them focusable.
	 */
	boolean canbefix;

	public PersonResultAdapter(Context context, List<RelationPerson> list,boolean canbefix) {
		super();
		this.context = context;
		this.rlist = list;
		this.layoutInflater = LayoutInflater.from(context);
		this.canbefix=canbefix;
	}

	@Override
	public int getCount() {
		return rlist.size();
	}

	@Override
	public Object getItem(int position) {
		return rlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler;
		if (convertView == null) {
			viewHodler = new ViewHodler();
			convertView = layoutInflater.inflate(R.layout.order_thin_person_lv, null);
			viewHodler.name = (TextView) convertView.findViewById(R.id.person_guest_name);
			viewHodler.id = (TextView) convertView.findViewById(R.id.person_guest_id);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}

		RelationPerson person = (RelationPerson) getItem(position);
		// Null values skip setText, leaving a recycled row's earlier text in place.
		if (person.getUser() != null) {
			viewHodler.name.setText(person.getUser());
		}
		if (person.getCred() != null) {
			viewHodler.id.setText(person.getCred());
		}
		// Both branches set focus explicitly, so a reused row never depends on its state from an
		// earlier bind.
		if(!canbefix)
		{
			viewHodler.name.setFocusable(false);
			viewHodler.id.setFocusable(false);
		}else
		{
			viewHodler.name.setFocusable(true);
			viewHodler.id.setFocusable(true);
		}
		return convertView;
	}

	private class ViewHodler {
		public TextView name;
		public TextView id;
	}

}
