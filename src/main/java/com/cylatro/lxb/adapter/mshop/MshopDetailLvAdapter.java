/*
 * Binds MshopGoods rows in getView through a ViewHolder cached in each view's tag. Each row loads
 * its image from img_base, builds its price, brand and city texts, and picks a walk-type icon.
 * setIsmy and setIs_sync change what the sync mark shows and redraw at once.
 */
package com.cylatro.lxb.adapter.mshop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.mshop.MshopGoodsDetailActivity;
import com.cylatro.lxb.po.mshop.MshopGoods;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.VolleyQuery;

import java.util.List;

/**
 * 线路列表: one row per travel line, shared by the shop's line list ("mshop") and the supplier
 * screens ("apply"). The caller's list is kept, not copied; callers append, clear and notify. A row
 * opens MshopGoodsDetailActivity with type and code, and templateid for "mshop". In "apply" mode
 * ismy 0 (the supplier is synced to my shop) or a line's is_sync "1" shows the synced mark.
 */
public class MshopDetailLvAdapter extends BaseAdapter {
    List<MshopGoods> mlist;
    Context mcontext;
    LayoutInflater inflater;
    String type;
    int ismy;
    String company_brand;
    int templateid;

    /**
     * The context must be an Activity, because the constructor casts it to read the templateid
     * extra from its intent; any other Context throws ClassCastException.
     */
    public MshopDetailLvAdapter(List<MshopGoods> mlist, Context context, String type, int ismy, String company_brand) {
        this.mlist = mlist;
        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
        this.ismy = ismy;
        this.company_brand = company_brand;
        // The shop's line list is started with its template id.
        templateid = ((android.app.Activity) context).getIntent().getIntExtra("templateid", 0);
    }

    /**
     * Changing ismy redraws at once, since it decides the sync mark on every row in "apply" mode.
     */
    public void setIsmy(int ismy) {
        this.ismy = ismy;
        notifyDataSetChanged();
    }

    /** 取消同步: every line loses its synced mark. */
    public void setIs_sync() {
        for (MshopGoods goods : mlist) {
            // An empty is_sync no longer equals "1", so the mark stays only while ismy is 0.
            goods.setIs_sync("");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mshop_detail_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MshopGoods goods = mlist.get(position);
        holder.img.setDefaultImageResId(R.mipmap.loading_now);
        holder.img.setErrorImageResId(R.mipmap.loading_now);
        // The image path is relative and is prefixed with img_base; loading_now covers both the
        // wait and a failed download.
        holder.img.setImageUrl(ConfigStr.img_base + goods.getTravel_goods_img1(), VolleyQuery.getLoader(mcontext));
        holder.name.setText(goods.getTravel_goods_name());
        // For example, a price of 299 shows as "￥299起".
        holder.price.setText("￥" + goods.getTravel_price() + "起");
        // The line's own brand comes first; otherwise the brand given to the constructor is shown,
        // or nothing if that is null.
        holder.brand.setText(IsNotNull.judge(goods.getcompany_brand()) ? goods.getcompany_brand()
                : (company_brand == null ? "" : company_brand));
        // Each part is dropped when null; start city X and 5 days give "X出发 5天", and a null city
        // gives "5天".
        holder.city.setText((goods.getTravel_start_city() == null ? "" : goods.getTravel_start_city() + "出发 ")
                + (goods.getTravel_journey_days() == null ? "" : goods.getTravel_journey_days() + "天"));
        String walk = goods.getWalk_type();
        // Walk types "0", "1" and "2" each pick their own icon.
        if ("0".equals(walk)) {
            holder.walk_type.setImageResource(R.mipmap.mshop_tuan);
        } else if ("1".equals(walk)) {
            holder.walk_type.setImageResource(R.mipmap.mshop_ziyou);
        } else if ("2".equals(walk)) {
            holder.walk_type.setImageResource(R.mipmap.mshop_zizhu);
        }
        // The mark shows only in "apply" mode, and only when ismy is 0 or this line's is_sync is
        // "1"; in any other case it is hidden, so a recycled row does not keep an old mark.
        if ("apply".equals(type) && (ismy == 0 || "1".equals(goods.getIs_sync()))) {
            holder.sync.setVisibility(View.VISIBLE);
        } else {
            holder.sync.setVisibility(View.GONE);
        }
        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, MshopGoodsDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("code", goods.getTravel_goods_code());
                // Only "mshop" mode adds the template id to the detail intent; "apply" sends just
                // type and code.
                if ("mshop".equals(type)) {
                    intent.putExtra("templateid", templateid);
                }
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        LinearLayout click;
        NetworkImageView img;
        TextView name;
        TextView price;
        TextView brand;
        TextView city;
        ImageView walk_type;
        TextView sync;

        ViewHolder(View view) {
            click = (LinearLayout) view.findViewById(R.id.mshop_detail_lv_click);
            img = (NetworkImageView) view.findViewById(R.id.mshop_detail_lv_img);
            name = (TextView) view.findViewById(R.id.mshop_detail_lv_name);
            price = (TextView) view.findViewById(R.id.mshop_detail_lv_price);
            brand = (TextView) view.findViewById(R.id.mshop_detail_lv_brand);
            city = (TextView) view.findViewById(R.id.mshop_detail_lv_city);
            walk_type = (ImageView) view.findViewById(R.id.mshop_detail_lv_walk);
            sync = (TextView) view.findViewById(R.id.mshop_detail_lv_sync);
        }
    }
}
