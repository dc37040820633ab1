/*
 * Lists template categories, one row per name in types, each row holding a grid of that category's
 * templates taken from map. Each getView builds a new MshopGridAdapter for the row's grid and
 * passes the category name as the grid's type, so the grid's look and tap rules follow the name.
 * The guide category, matched against a string resource, gets an underlined blue title that opens
 * a guide page; other rows get a plain black title. A name with no map entry hides its row.
 */
package com.cylatro.lxb.adapter.mshop;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.mshop.MshopGuideActitvity;
import com.cylatro.lxb.po.mshop.Classify_template;
import com.cylatro.lxb.view.custom.NoScorllGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MshopListAdapter extends BaseAdapter {
    List<String> types;
    /**
     * Templates per category name; a null lookup for a name in types hides that row instead of
     * failing.
     */
    Map<String, ArrayList<Classify_template>> map;
    Context mcontext;
    LayoutInflater inflater;


    public MshopListAdapter(List<String> type,Map<String, ArrayList<Classify_template>> map_list, Context mcontext) {
        types=type;
        this.map= map_list;
        this.mcontext = mcontext;
        inflater=LayoutInflater.from(mcontext);
    }

    @Override
    public int getCount() {
        // The row count follows types, not map, so names with no entry still take a hidden row
        // slot.
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewhodler ;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mshop_lv, null);
            viewhodler=new ViewHolder(convertView);
            ButterKnife.inject(this,convertView);
            convertView.setTag(viewhodler);
        } else{
            viewhodler = (ViewHolder) convertView.getTag();
        }

        String type_name=types.get(position);
        List<Classify_template> mlist = map.get(type_name);

        if (mlist != null) {
            viewhodler.linearLayout.setVisibility(View.VISIBLE);
            // A fresh grid adapter on every bind, so a reused row never keeps the previous
            // category's grid.
            MshopGridAdapter mshopGridAdapter =new MshopGridAdapter(mlist,mcontext,type_name);
            viewhodler.noScorllGridView.setAdapter(mshopGridAdapter);

            if (type_name.equals(mcontext.getString(R.string.mshop_type_guide_string))) {
                // The listener is replaced on each bind, so a row reused from another category
                // does not keep the wrong title action.
                viewhodler.type.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);

                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setClass(mcontext, MshopGuideActitvity.class);
                        intent.putExtra("url", "http://mobile.travelshop.example/com/about");
                        mcontext.startActivity(intent);
                    }
                });

                SpannableString span1 = new SpannableString(type_name);
                // The underline covers the whole name, from index 0 to its length.
                span1.setSpan(new UnderlineSpan(), 0, type_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                viewhodler.type.setText(span1);
                viewhodler.type.setTextColor(mcontext.getResources().getColorStateList(R.color.mshop_blue_text));
                viewhodler.mshop_guide_label.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.mshop_guide_label));
            } else {
                // A no-op listener rather than null, so it overwrites the guide link that a reused
                // row may still hold.
                viewhodler.type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);

                    }
                });
                viewhodler.type.setText(type_name);
                viewhodler.type.setTextColor(mcontext.getResources().getColorStateList(R.color.black));
                viewhodler.mshop_guide_label.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.mshop_left_logo));
            }
        }else{
            // GONE removes the row's space entirely, unlike INVISIBLE.
            viewhodler.linearLayout.setVisibility(View.GONE);
        }
        return convertView;
    }


    static class ViewHolder {

        @InjectView(R.id.mshop_gridview)
        public NoScorllGridView noScorllGridView;
        @InjectView(R.id.mshop_type_name)
        public TextView type;
        @InjectView(R.id.mshop_guide_label)
        public ImageView mshop_guide_label;
        @InjectView(R.id.type_parent)
        public LinearLayout linearLayout;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
