/*
 * Fills editable rows with each RelationPerson's name and credential text, one row per list entry.
 * Rows are reused through a ViewHodler kept in the tag, so the two EditText lookups run once per
 * inflated row.
 */
package com.cylatro.lxb.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.cylatro.lxb.R;
import com.cylatro.lxb.po.order.RelationPerson;

import java.util.List;

public class PersonAdapter extends BaseAdapter {

	Context context;
	List<RelationPerson> rlist;
	LayoutInflater layoutInflater;

	public PersonAdapter(Context context, List<RelationPerson> list) {
		super();
		this.context = context;
		this.rlist = list;
		this.layoutInflater = LayoutInflater.from(context);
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
			// Inflated with no parent; the ids person_guest_name and person_guest_id must exist in
			// order_person_line, or findViewById leaves the holder fields null.
			convertView = layoutInflater.inflate(R.layout.order_person_line,null);
			viewHodler.name = (EditText) convertView.findViewById(R.id.person_guest_name);
			viewHodler.id = (EditText) convertView.findViewById(R.id.person_guest_id);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		RelationPerson person = (RelationPerson) getItem(position);
		// A null name or credential skips setText, so the field keeps whatever it held, which on a
		// recycled row is the text from the position it last showed.
		if (person.getUser() != null) {
			viewHodler.name.setText(person.getUser());
		}
		if (person.getCred() != null) {
			viewHodler.id.setText(person.getCred());
		}
		return convertView;
	}

	private class ViewHodler {
		public EditText name;
		public EditText id;
	}

}
