/*
 * Supplies a calendar grid with one cell per Mydate, each showing a day number and an optional
 * price. Cells are inflated once and reused through a holder kept in the view's tag, so getView
 * resets colour, visibility and text on every call instead of relying on a fresh view. Whether a
 * day can be clicked sets the number's colour. Empty number or money strings then decide which
 * text views stay invisible.
 */
package com.cylatro.lxb.adapter.mshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.po.mshop.Mydate;

import java.util.List;

public class CalenderAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * Keeps the caller's list rather than a copy, so later changes to it show once the adapter is
     * told to redraw.
     */
    private List<Mydate> mdate;
    private LayoutInflater layoutInflater;


    public CalenderAdapter(Context context, List<Mydate> dates) {
        mcontext = context;
        mdate = dates;
        layoutInflater = LayoutInflater.from(mcontext);

    }

    @Override
    public int getCount() {
        return mdate.size();
    }

    @Override
    public Object getItem(int position) {
        return mdate.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder viewholder;
        if (convertView == null) {
            viewholder = new Viewholder();
            // Inflated with no parent, so the cell layout's root layout params are not applied
            // against a parent here.
            convertView = layoutInflater.inflate(R.layout.mshop_calender_gv, null);
            viewholder.num = (TextView) convertView.findViewById(R.id.gv_calender_num);
            viewholder.money = (TextView) convertView.findViewById(R.id.gv_calender_price);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }

        Mydate date = (Mydate) getItem(position);
        // Order matters: this block makes money visible for clickable days, but the checks below
        // can hide it again, so an empty number or empty money wins over clickability.
        if (date.isCanbeclick() == false) {
            viewholder.num.setTextColor(mcontext.getResources().getColorStateList(R.color.nav_text_gra));
            viewholder.money.setVisibility(View.INVISIBLE);
        } else {
            viewholder.num.setTextColor(mcontext.getResources().getColorStateList(R.color.black));
            viewholder.money.setVisibility(View.VISIBLE);
        }
        // Example: a padding cell with num "" hides both views; INVISIBLE keeps their space in the
        // cell. A null getNum() would throw NullPointerException here.
        if (date.getNum().equals("")) {
            viewholder.num.setVisibility(View.INVISIBLE);
            viewholder.money.setVisibility(View.INVISIBLE);
        } else {
            if (!date.getMoney().equals("")) {
                viewholder.num.setVisibility(View.VISIBLE);
                viewholder.money.setVisibility(View.VISIBLE);
                viewholder.num.setText(date.getNum());
                // Price gets a yuan-sign prefix, e.g. money "120" is shown as ￥120.
                viewholder.money.setText("￥" + date.getMoney());
            } else {
                viewholder.num.setVisibility(View.VISIBLE);
                viewholder.money.setVisibility(View.INVISIBLE);
                viewholder.num.setText(date.getNum());
                // Cleared so that a reused cell does not keep the previous day's price text.
                viewholder.money.setText("");
            }

        }
        return convertView;
    }

    /**
     * Holds the two text views of one cell; stored as the cell's tag so reuse skips findViewById.
     */
    private class Viewholder {
        public TextView num;
        public TextView money;
    }
}
