/*
 * Shows the detail screen for one travel product, chosen by the code carried in the launching
 * intent. onCreate reads the intent, then posts to a store or a supplier endpoint depending on the
 * "type" extra. The Base64 response is decoded, and the JSON under a result key becomes
 * mshopGoods. saveMap then builds per-date price maps and picks the date to show, and only after
 * that does intiview fill the texts, the price sections, the image pager and the click handlers.
 * Picking another date in CalenderActivity comes back through onActivityResult to setMoney, which
 * refreshes the prices from the same maps.
 */
package com.cylatro.lxb.activity.mshop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.mshop.Market_price;
import com.cylatro.lxb.po.mshop.MshopGoods;
import com.cylatro.lxb.po.mshop.Travel_price;
import com.cylatro.lxb.util.stringutil.DecodeUnicode;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.stringutil.ReplaceBr;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MshopGoodsDetailActivity extends BaseActivity {

    /**
     * ButterKnife.inject in onCreate fills these fields through the generated injector, so they
     * are all non-null before receivedata runs.
     */
    @InjectView(R.id.top_function_left)
    FontAwesomeText left_button;
    @InjectView(R.id.top_function_right)
    TextView right_button;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.st_goods_date)
    LinearLayout date_line;
    @InjectView(R.id.st_goods_title)
    TextView title_tv;
    @InjectView(R.id.st_goods_subtitle)
    TextView subtitle_tv;
    @InjectView(R.id.st_goods_id)
    TextView goods_id;
    @InjectView(R.id.st_goods_adult_price)
    TextView adult_price;
    @InjectView(R.id.st_goods_child_price)
    TextView child_price;
    @InjectView(R.id.adult_label)
    FrameLayout adult_label;
    @InjectView(R.id.child_label_bed)
    FrameLayout child_label_bed;
    @InjectView(R.id.child_label)
    FrameLayout child_label;
    @InjectView(R.id.st_goods_child_price_bed)
    TextView child_price_bed;
    @InjectView(R.id.st_goods_apply_name)
    TextView apply_name;
    @InjectView(R.id.st_adult_travel_price)
    TextView adult_travel_price;
    @InjectView(R.id.st_child_travel_price)
    TextView child_travel_price;
    @InjectView(R.id.st_child_travel_price_bed)
    TextView child_travel_price_bed;
    @InjectView(R.id.st_goods_id_label)
    TextView st_goods_id_label;
    @InjectView(R.id.st_peer_notice)
    TextView peer_notice;
    @InjectView(R.id.mshop_text_days)
    TextView text_days;
    @InjectView(R.id.logo_nav)
    ViewPager logo_pager;
    @InjectView(R.id.logo_nav_sign)
    View logo_sign;
    @InjectView(R.id.st_goods_start_time)
    TextView start_time;
    @InjectView(R.id.st_goods_start_week)
    TextView start_week;

    @InjectView(R.id.load_area)
    LinearLayout load;
    @InjectView(R.id.apply_click)
    LinearLayout apply_click;
    @InjectView(R.id.st_googs_img_walk_type)
    ImageView img_walk_type;

    /**
     * Tapping this row opens WebActitvity with the product's details URL.
     */
    @InjectView(R.id.st_goods_detail)
    LinearLayout goods_line;
    @InjectView(R.id.st_commit_line)
    LinearLayout commit_line;

    /**
     * Tapping this row opens WebActitvity with the product's introduction URL.
     */
    @InjectView(R.id.st_line_click)
    LinearLayout line_click;

    /**
     * Product code from the intent. Both requests send it as the "code" parameter.
     */
    String code = "";

    /**
     * Set only in a successful response handler. intiview and the click handlers read it, so none
     * of them can run before a response arrives.
     */
    MshopGoods mshopGoods;

    /**
     * Image views for the pager, built near the end of intiview. The adapter, the pre-draw
     * listener and onPageSelected all share this list and reuse the same view objects for every
     * page.
     */
    List<ImageView> piclist;

    RequestQueue queue;

    ProgressDialog dialog;
    /**
     * Width of the position bar for one image, set in the pre-draw listener. onPageSelected
     * multiplies it by the page index plus one.
     */
    int singlewidth;
    int templateid;
    /**
     * Must be "mshop" or "apply" for a request to go out. Any other value leaves the loading area
     * showing.
     */
    String type;
    /**
     * Market prices keyed by the date string from Market_price.getMarket_time. When a date appears
     * more than once, the later list entry wins.
     */
    Map<String, Market_price> mMap = new HashMap<String, Market_price>();
    /**
     * Peer prices keyed by Travel_price.getTravel_time. intiview and setMoney look up the same key
     * in this map and in mMap, so both maps need an entry for the date shown.
     */
    Map<String, Travel_price> tMap = new HashMap<String, Travel_price>();
    /**
     * Date key of the prices shown first, chosen by saveMap. intiview uses it for the date label,
     * the weekday and every price lookup.
     */
    String save_market_time;
    /**
     * Date pattern without leading zeros. Today's key is built with it, so the lookup for today
     * matches only when the server writes dates in the same unpadded form.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mshop_goods_detail_activity);
        ButterKnife.inject(this);
        // The queue has to be ready before the request below is added to it.
        queue = VolleyQuery.getQueue(this);
        // Must run before the type check below, because it sets type. If the intent has no "type"
        // extra, type is null and equals throws.
        receivedata();
        if (type.equals("mshop")) {
            getDataMshop();
        } else if (type.equals("apply")) {
            getDataApply();
        }
    }

    /**
     * Reads the launch extras. templateid falls back to 0 when absent. The title is set here,
     * before any network data arrives.
     */
    private void receivedata() {
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        templateid = intent.getIntExtra("templateid",0);
        type = intent.getStringExtra("type");
        top_title.setText(getResources().getString(R.string.mshop_label_goods));
    }

    //初始化
    private void intiview() {
        // Hides the loading area once data has arrived. The error listeners also hide it when a
        // request fails.
        load.setVisibility(View.GONE);
        String walk_type = mshopGoods.getWalk_type();

        // Maps walk_type "0", "1" and "2" to three badge images. Any other value keeps whatever
        // image the layout gives.
        if(walk_type.equals("0")){
            img_walk_type.setImageResource(R.mipmap.mshop_tuan);
        }else if(walk_type.equals("1")){
            img_walk_type.setImageResource(R.mipmap.mshop_ziyou);
        }else if(walk_type.equals("2")){
            img_walk_type.setImageResource(R.mipmap.mshop_zizhu);
        }

        // The booking-notice line is filled only when the apply-time value passes IsNotNull.judge.
        // Otherwise the layout's text stays.
        if(IsNotNull.judge(mshopGoods.getTravel_apply_time())){
            text_days.setText("请提前"+mshopGoods.getTravel_apply_time()+"天预订");
        }

        // The contact button shows only when BaseApplication.staff_id is non-zero.
        if(BaseApplication.staff_id !=0){
            apply_click.setVisibility(View.VISIBLE);
        }else{
            apply_click.setVisibility(View.GONE);
        }

        //左侧按钮点击
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        apply_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the company's contact phone number from the loaded product to phoneCall.
                phoneCall(mshopGoods.getCompany_contactcallphone());
            }
        });

        goods_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("url",mshopGoods.getDetails_url());
                intent.setClass(MshopGoodsDetailActivity.this, WebActitvity.class);
                startActivity(intent);
            }
        });

        commit_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        line_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("url",mshopGoods.getIntroduce_url());
                intent.setClass(MshopGoodsDetailActivity.this, WebActitvity.class);
                startActivity(intent);
            }
        });

        /**初始化viewpager**/
        ViewTreeObserver vto = logo_sign.getViewTreeObserver();
        // Runs once, at the first draw after layout. By then the pager has a measured width and
        // piclist, filled further down, is ready. The indicator gets one share of the width per
        // image: a 1000 px pager with 4 images gives 250 px, and no image gives 0 px. Its height is
        // 1/50 of the pager's, so 500 px gives 10 px.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                singlewidth = piclist.isEmpty() ? 0 : logo_pager.getMeasuredWidth() / piclist.size();
                logo_sign.setLayoutParams(new LinearLayout.LayoutParams(singlewidth, logo_pager.getMeasuredHeight() / 50));
                if (logo_sign.getViewTreeObserver().isAlive()) {
                    logo_sign.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
        // Marks the current page by widening the position bar, not by moving it. With 4 images of
        // 250 px each, page 6 gives 6 % 4 = 2, so the bar is 750 px. The cases stop at index 4,
        // which matches the five image slots at most.
        logo_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                switch (i % piclist.size()) {
                    case 0:
                        logo_sign.setLayoutParams(new LinearLayout.LayoutParams(singlewidth, logo_pager.getMeasuredHeight() / 50));
                        break;
                    case 1:
                        logo_sign.setLayoutParams(new LinearLayout.LayoutParams(singlewidth * 2, logo_pager.getMeasuredHeight() / 50));
                        break;
                    case 2:
                        logo_sign.setLayoutParams(new LinearLayout.LayoutParams(singlewidth * 3, logo_pager.getMeasuredHeight() / 50));
                        break;
                    case 3:
                        logo_sign.setLayoutParams(new LinearLayout.LayoutParams(singlewidth * 4, logo_pager.getMeasuredHeight() / 50));
                        break;
                    case 4:
                        logo_sign.setLayoutParams(new LinearLayout.LayoutParams(singlewidth * 5, logo_pager.getMeasuredHeight() / 50));
                        break;

                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        // save_market_time must already be set by saveMap. The weekday label below parses it back
        // with sdf and formats it as a short weekday name in the default locale. A parse failure
        // is printed and leaves the weekday empty.
        start_time.setText(save_market_time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("EE");
        try {
            start_week.setText(dateFormat.format(sdf.parse(save_market_time)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        title_tv.setText(mshopGoods.getTravel_goods_name());
        subtitle_tv.setText(mshopGoods.getGoods_introduce());
        // The code row and its label are shown or hidden together.
        if (IsNotNull.judge(mshopGoods.getTravel_goods_code_pri())) {
            goods_id.setText(String.valueOf(mshopGoods.getTravel_goods_code_pri()));
            goods_id.setVisibility(View.VISIBLE);
            st_goods_id_label.setVisibility(View.VISIBLE);
        } else {
            goods_id.setVisibility(View.GONE);
            st_goods_id_label.setVisibility(View.GONE);
        }
        apply_name.setText(mshopGoods.getCompany_name());
        //判断显示成人价格的Layout
        if(IsNotNull.judge(mMap.get(save_market_time).getMarket_adult_price()) && !"0".equals(mMap.get(save_market_time).getMarket_adult_price())){
            adult_price.setText(mMap.get(save_market_time).getMarket_adult_price());
            adult_label.setVisibility(View.VISIBLE);
        }else{
            adult_label.setVisibility(View.GONE);
        }


        //判断显示儿童价格不占床
        if(IsNotNull.judge(mMap.get(save_market_time).getMarket_kid_price_nbed()) && !"0".equals(mMap.get(save_market_time).getMarket_kid_price_nbed())){
            child_price.setText(mMap.get(save_market_time).getMarket_kid_price_nbed());
            child_label.setVisibility(View.VISIBLE);
        }else{
            child_label.setVisibility(View.GONE);
        }


        //判断显示儿童价格占床
        if(IsNotNull.judge(mMap.get(save_market_time).getMarket_kid_price()) && !"0".equals(mMap.get(save_market_time).getMarket_kid_price())){
            child_price_bed.setText(mMap.get(save_market_time).getMarket_kid_price());
            child_label_bed.setVisibility(View.VISIBLE);
        }else{
            child_label_bed.setVisibility(View.GONE);
        }


        //判断显示成人同行价
        if(IsNotNull.judge(tMap.get(save_market_time).getTravel_adult_price()) && !"0".equals(tMap.get(save_market_time).getTravel_adult_price())){
            // The peer prices toggle the TextView's parent instead of a named label, so each
            // parent has to be a LinearLayout for the cast to succeed.
            adult_travel_price.setText(tMap.get(save_market_time).getTravel_adult_price());
            ((LinearLayout)adult_travel_price.getParent()).setVisibility(View.VISIBLE);

        }else{
            ((LinearLayout)adult_travel_price.getParent()).setVisibility(View.GONE);
        }


        //判断显示儿童同行价不占床
        if(IsNotNull.judge(tMap.get(save_market_time).getTravel_kid_price_nbed()) && !"0".equals(tMap.get(save_market_time).getTravel_kid_price_nbed())){
            child_travel_price.setText(tMap.get(save_market_time).getTravel_kid_price_nbed());
            ((LinearLayout)child_travel_price.getParent()).setVisibility(View.VISIBLE);

        }else{
            ((LinearLayout)child_travel_price.getParent()).setVisibility(View.GONE);
        }


        //判断显示儿童同行价占床
        if(IsNotNull.judge(tMap.get(save_market_time).getTravel_kid_price()) && !"0".equals(tMap.get(save_market_time).getTravel_kid_price())){
            child_travel_price_bed.setText(tMap.get(save_market_time).getTravel_kid_price());
            ((LinearLayout)child_travel_price_bed.getParent()).setVisibility(View.VISIBLE);
        }else{
            ((LinearLayout)child_travel_price_bed.getParent()).setVisibility(View.GONE);
        }


        // The notice goes through DecodeUnicode.decodeUnicode and then ReplaceBr.replace before it
        // is shown.
        peer_notice.setText(ReplaceBr.replace(DecodeUnicode.decodeUnicode(mshopGoods.getPeer_notice())));

        piclist = new ArrayList<ImageView>();
        ImageLoader imageLoader = VolleyQuery.getLoader(MshopGoodsDetailActivity.this);
        String[] imgs = {mshopGoods.getTravel_goods_img1(),
                mshopGoods.getTravel_goods_img2(),
                mshopGoods.getTravel_goods_img3(),
                mshopGoods.getTravel_goods_img4(),
                mshopGoods.getTravel_goods_img5()};
        // Only image slots that pass IsNotNull.judge become views, so the pager holds 0 to 5
        // images in slot order. Each URL is appended to ConfigStr.img_base, and loading_now is
        // shown both while an image loads and when it fails.
        for (int i = 0; i < imgs.length; i++) {
            if (IsNotNull.judge(imgs[i])) {
                NetworkImageView imageView = new NetworkImageView(MshopGoodsDetailActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageUrl(ConfigStr.img_base + imgs[i], imageLoader);
                imageView.setDefaultImageResId(R.mipmap.loading_now);
                imageView.setErrorImageResId(R.mipmap.loading_now);
                piclist.add(imageView);
            }
        }

        // Opens the calendar with the market-price map, using request code 1984. The chosen date
        // comes back through onActivityResult.
        date_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MshopGoodsDetailActivity.this, CalenderActivity.class);
                intent.putExtra("mMap", (Serializable) mMap);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1984);
            }
        });

        logo_pager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page uses its ImageView as its own key object, so a view matches only
                // itself.
                return view == o;
            }

            @Override
            public int getCount() {
                // With more than one image, the pager reports 400 pages so the user can keep
                // swiping. position % size picks the image: with 3 images, position 7 gives the
                // second one. A single image gives one page, so it cannot be swiped, and no image
                // gives no page.
                return piclist.size() <= 1 ? piclist.size() : 400;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // One view serves many positions, for example positions 1, 4 and 7 with three
                // images. It may still be attached from an earlier position, and addView throws
                // for a child that already has a parent, so it is detached first. destroyItem
                // removes nothing, so views stay attached until they are reused here.
                try {
                    if (piclist.get(position % piclist.size()).getParent() != null) {
                        container.removeView(piclist.get(position % piclist.size()));
                    }
                    container.addView(piclist.get(position % piclist.size()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return piclist.get(position % piclist.size());
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

        });
    }

    //获取线路详情
    private void getDataMshop() {
        // POSTs the store form (company id, staff id, template id and code) with an AUTHCODE
        // header. The Base64 body is decoded with the platform's default charset, and the JSON
        // string under "RS100008" is parsed into mshopGoods.
        String url = ConfigStr.api_base + "mstore/lineDetails";
        StringUTF8Request stringRequest = new StringUTF8Request(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    byte[] decode = Base64.decode(response, Base64.DEFAULT);
                    String s = new String(decode);
                    Log.d("RS100008", s);
                    String json = new JSONObject(s).getString("RS100008");
                    Gson gson = new Gson();
                    mshopGoods = gson.fromJson(json, MshopGoods.class);
                    // saveMap has to run before intiview, which reads the maps and
                    // save_market_time it sets. A failure in either call is printed, and the
                    // screen stays as it was.
                    saveMap();
                    intiview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        load.setVisibility(View.GONE);
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                map.put("AUTHCODE", "YOUR_MSTORE_AUTHCODE");
                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                map.put("staffid", String.valueOf(BaseApplication.staff_id));
                map.put("templateid",String.valueOf(templateid));
                map.put("code", code);
                return map;
            }
        };
        queue.add(stringRequest);
    }

    //获取供应商线路详情
    private void getDataApply() {
        // Same flow as getDataMshop, with three differences: it uses the supplier endpoint and its
        // own AUTHCODE value, it sends only the code, and the product JSON sits under "RS100014".
        String url = ConfigStr.api_base + "supplier/lineDetails";
        StringUTF8Request stringRequest = new StringUTF8Request(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    byte[] decode = Base64.decode(response, Base64.DEFAULT);
                    String s = new String(decode);
                    Log.d("RS100014", s);
                    String json = new JSONObject(s).getString("RS100014");
                    Gson gson = new Gson();
                    mshopGoods = gson.fromJson(json, MshopGoods.class);
                    saveMap();
                    intiview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        load.setVisibility(View.GONE);
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                map.put("AUTHCODE", "YOUR_SUPPLIER_AUTHCODE");
                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("code", code);
                return map;
            }
        };
        queue.add(stringRequest);
    }

    //保存期段价格
    private void saveMap() throws ParseException {
        // Both ticket groups come as JSON strings inside the product JSON, so each is parsed a
        // second time into a typed list.
        Gson gson = new Gson();
        String market_ticket_group = mshopGoods.getMarket_ticket_group();
        Type mtype = new TypeToken<List<Market_price>>() {
        }.getType();

        List<Market_price> mlist =gson.fromJson(market_ticket_group, mtype);
        String travel_ticket_group = mshopGoods.getTravel_ticket_group();
        Type ttype = new TypeToken<List<Travel_price>>() {
        }.getType();
        List<Travel_price> tlist = gson.fromJson(travel_ticket_group, ttype);
        for (Market_price m : mlist) {
            mMap.put(m.getMarket_time(), m);
        }

        for (Travel_price t : tlist) {
            tMap.put(t.getTravel_time(), t);
        }

        // Today's key uses the same pattern as the map keys. If today has a market entry with an
        // adult price that passes the check, today is chosen.
        String time = sdf.format(System.currentTimeMillis());
        if (!IsNotNull.judge(mMap.get(time))) {
            // Otherwise it looks for the first entry, in list order, whose parsed midnight is
            // after the current time and whose adult price passes the check. Because sdf.parse
            // gives midnight, today's own entry never qualifies here. If nothing qualifies, the
            // last entry in the list is used.
            Date date = new Date();
            for (Market_price m : mlist) {
                if (date.before(sdf.parse(m.getMarket_time())) && IsNotNull.judge(m.getMarket_adult_price()) && !"0".equals(m.getMarket_adult_price())) {
                    save_market_time = m.getMarket_time();
                    break;
                }
            }
            if (!IsNotNull.judge(save_market_time)) {
                save_market_time = mlist.get(mlist.size() - 1).getMarket_time();
            }
        }else{
            // Today exists in the map but its adult price is empty or "0", so the same forward
            // search and last-entry fallback apply as in the branch above.
            if(!IsNotNull.judge(mMap.get(time).getMarket_adult_price()) || "0".equals(mMap.get(time).getMarket_adult_price())){
                Date date = new Date();
                for (Market_price m : mlist) {
                    if (date.before(sdf.parse(m.getMarket_time())) && IsNotNull.judge(m.getMarket_adult_price()) && !"0".equals(m.getMarket_adult_price())) {
                        save_market_time = m.getMarket_time();
                        break;
                    }
                }
                if (!IsNotNull.judge(save_market_time)) {
                    save_market_time = mlist.get(mlist.size() - 1).getMarket_time();
                }
            }else{
                save_market_time = mMap.get(time).getMarket_time();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only when the result code is 1984. The "date" extra must then hold a Date. super is
        // called for every result.
        if (resultCode == 1984) {
            Date date = (Date) data.getSerializableExtra("date");
            SimpleDateFormat dateFormat = new SimpleDateFormat("EE");
            String week = dateFormat.format(date);
            dateFormat = new SimpleDateFormat("yyyy-M");
            String da = sdf.format(date);
            // Formatted with sdf so the key matches the map keys built in saveMap.
            String key = sdf.format(date);
            setMoney(key);
            start_week.setText(week);
            start_time.setText(da);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the prices for a date picked in the calendar. Every lookup assumes both mMap and tMap
     * hold this key.
     */
    private void setMoney(String key) {
        // Each section shows when the new date's price passes the check and hides otherwise, as
        // intiview does. The texts below are written for every field, whether or not it is shown.
        if(IsNotNull.judge(mMap.get(key).getMarket_adult_price()) && !"0".equals(mMap.get(key).getMarket_adult_price())){
            adult_label.setVisibility(View.VISIBLE);
        }else{
            adult_label.setVisibility(View.GONE);
        }
        if(IsNotNull.judge(mMap.get(key).getMarket_kid_price()) && !"0".equals(mMap.get(key).getMarket_kid_price())){
            child_label_bed.setVisibility(View.VISIBLE);

        }else{
            child_label_bed.setVisibility(View.GONE);
        }
        if(IsNotNull.judge(mMap.get(key).getMarket_kid_price_nbed()) && !"0".equals(mMap.get(key).getMarket_kid_price_nbed())){
            child_label.setVisibility(View.VISIBLE);
        }else{
            child_label.setVisibility(View.GONE);
        }
        if(IsNotNull.judge(tMap.get(key).getTravel_adult_price()) && !"0".equals(tMap.get(key).getTravel_adult_price())){
            ((LinearLayout)adult_travel_price.getParent()).setVisibility(View.VISIBLE);

        }else{
            ((LinearLayout)adult_travel_price.getParent()).setVisibility(View.GONE);
        }
        if(IsNotNull.judge(tMap.get(key).getTravel_kid_price()) && !"0".equals(tMap.get(key).getTravel_kid_price())){
            ((LinearLayout)child_travel_price_bed.getParent()).setVisibility(View.VISIBLE);
        }else{
            ((LinearLayout)child_travel_price_bed.getParent()).setVisibility(View.GONE);
        }
        if(IsNotNull.judge(tMap.get(key).getTravel_kid_price_nbed()) && !"0".equals(tMap.get(key).getTravel_kid_price_nbed())){
            ((LinearLayout)child_travel_price.getParent()).setVisibility(View.VISIBLE);
        }else{
            ((LinearLayout)child_travel_price.getParent()).setVisibility(View.GONE);
        }

        // Written after the visibility changes, and written even for sections that are hidden. So
        // a hidden section keeps this date's empty or "0" value.
        adult_price.setText(mMap.get(key).getMarket_adult_price());
        child_price.setText(mMap.get(key).getMarket_kid_price_nbed());
        child_price_bed.setText(mMap.get(key).getMarket_kid_price());
        adult_travel_price.setText(tMap.get(key).getTravel_adult_price());
        child_travel_price.setText(tMap.get(key).getTravel_kid_price_nbed());
        child_travel_price_bed.setText(tMap.get(key).getTravel_kid_price());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the reused image views from the pager when the activity is destroyed.
        logo_pager.removeAllViews();
    }
}
