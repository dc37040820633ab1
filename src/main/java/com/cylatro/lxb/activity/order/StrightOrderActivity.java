/*
 * Shows an order passed in as a Stright extra, lets the user adjust traveller counts, unit prices
 * and contact details, and posts the confirmed order. onCreate binds the views, reads the extra
 * and hands off to intiview, which fills the fields, builds one traveller row per counted person,
 * sizes the list and wires the listeners. The three counters, rlist and the list height move
 * together: each plus or minus click changes one counter, adds or drops the last traveller row
 * through addline, and recomputes the total through changeprice. Submitting sends a POST whose
 * parameters are gathered from the current views at send time, and a reply closes the screen.
 */
package com.cylatro.lxb.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.activity.mshop.MshopGoodsDetailActivity;
import com.cylatro.lxb.adapter.order.PersonAdapter;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.order.RelationPerson;
import com.cylatro.lxb.po.order.Reserve_price_group;
import com.cylatro.lxb.po.order.Stright;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拟定日期订单
 */
public class StrightOrderActivity extends BaseActivity {
    /**
     * Order data from the "stright" intent extra. intiview, setUser, adddays and the request
     * parameters all read it, so it must be set before intiview runs.
     */
    private Stright stright;
    /**
     * Volley queue fetched in onCreate; savedate adds the order request to it.
     */
    RequestQueue queue;
    @InjectView(R.id.top_function_left)
    FontAwesomeText left_button;
    @InjectView(R.id.top_function_right)
    TextView right_button;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.stright_order_id)
    TextView order_id_tv;
    @InjectView(R.id.goods_name)
    TextView order_title;
    @InjectView(R.id.stright_order_time)
    TextView order_date_go;
    @InjectView(R.id.stright_order_backtime)
    TextView order_date_back;
    @InjectView(R.id.goods_num)
    EditText order_adult_pirce;
    @InjectView(R.id.goods_express)
    EditText order_child_price;
    @InjectView(R.id.stright_order_money)
    TextView total_money;
    @InjectView(R.id.stright_order_week)
    TextView week;
    @InjectView(R.id.stright_order_backweek)
    TextView backweek;
    @InjectView(R.id.goods_minus)
    ImageView adult_minus;
    @InjectView(R.id.stright_child_minus)
    ImageView child_minus;
    @InjectView(R.id.stright_child_bminus)
    ImageView child_bed_minus;
    @InjectView(R.id.stright_child_bplus)
    ImageView child_bed_plus;
    @InjectView(R.id.goods_plus)
    ImageView adult_plus;
    @InjectView(R.id.stright_child_plus)
    ImageView child_plus;
    @InjectView(R.id.stright_adult_num)
    TextView adult_num;
    @InjectView(R.id.stright_child_bed_num)
    TextView child_bed_num;
    @InjectView(R.id.stright_child_num)
    TextView child_num;
    @InjectView(R.id.goods_relation)
    EditText edit_relation;
    @InjectView(R.id.goods_phone)
    EditText edit_phone;
    @InjectView(R.id.goods_express_bed)
    EditText order_child_bed_price;
    @InjectView(R.id.stright_order_titile)
    LinearLayout title_line;
    @InjectView(R.id.stright_order_starttime)
    LinearLayout time_line;
    @InjectView(R.id.person_list)
    ListView person_lv;
    @InjectView(R.id.stright_bottem_line)
    LinearLayout bottem_line;
    @InjectView(R.id.stright_relation_line)
    LinearLayout relation_line;
    @InjectView(R.id.stright_child_line)
    LinearLayout stright_child_line;
    @InjectView(R.id.stright_order_submit)
    LinearLayout submit;
    /**
     * Adapter over rlist. addline calls notifyDataSetChanged on it after every change to the list.
     */
    PersonAdapter adapter;
    /**
     * One RelationPerson per traveller row. setUser sizes it to the sum of the three counters, and
     * each effective counter click adds or removes exactly one entry, so its size keeps tracking
     * that sum.
     */
    List<RelationPerson> rlist = new ArrayList<>();
    /**
     * Pixel height of one row, measured from relation_line on the first pre-draw pass. It stays 0
     * until then, so an addline call before the first draw would give the list a height of 0.
     */
    int singleheight;
    Intent mintent;
    private int order_id;
    @InjectView(R.id.stright_confirm_name)
    TextView confirm_name;
    @InjectView(R.id.stright_child_bed_line)
    LinearLayout stright_child_bed_line;
    /**
     * The order of steps matters. The layout must be set before ButterKnife.inject looks up views,
     * stright must be read before intiview fills them, and suDialog must exist before a submit
     * click can reach savedate. The queue is fetched after intiview, which is still before any
     * click can run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_comfirm_activity);
        ButterKnife.inject(this);
        mintent = getIntent();
        // getSerializableExtra returns null when the extra is absent, and intiview would then fail
        // on its first use of stright.
        stright = (Stright) mintent.getSerializableExtra("stright");
        suDialog = intiDialog(this);
        intiview();
        queue = VolleyQuery.getQueue(this);

    }

    /**
     * Fills every view from stright, then calls setUser, getLvheight and changeprice in that
     * order. The traveller rows must exist before the list is sized, and the counters must hold
     * their starting values before the first total. The text watchers are attached last, so the
     * setText calls above do not trigger extra recomputations.
     */
    private void intiview() {
        top_title.setText(getString(R.string.order_line));
        // The top-left button closes the screen without sending anything.
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                finish();
            }
        });
        // The return date is start_date plus journey_day, formatted by adddays as "yyyy-MM-dd EE".
        // The part before the space is the date and the part after it the weekday name. A start
        // date that does not parse comes back as it is, with no weekday.
        order_id_tv.setText(stright.getLine_order_no());
        order_title.setText(stright.getTravel_goods_name());
        order_date_go.setText(stright.getStart_date());
        // The split limit of 2 keeps everything after the first space in the weekday part. The
        // length check covers a result with no space, where end_days holds only the date.
        String[] end_days = adddays().split(" ", 2);
        order_date_back.setText(end_days[0]);
        backweek.setText(end_days.length > 1 ? end_days[1] : "");
        order_adult_pirce.setText(stright.getR_object().getAdult_price());
        // The no-bed child price line is shown only when the price passes IsNotNull.judge and is
        // not exactly "0". For example, "0.00" is not "0", so that line stays visible. A hidden
        // line's empty field counts as price 0 in changeprice.
        if(IsNotNull.judge(stright.getR_object().getKid_nbed_price())){
            if(!stright.getR_object().getKid_nbed_price().equals("0")) {
                stright_child_line.setVisibility(View.VISIBLE);
                order_child_price.setText(stright.getR_object().getKid_nbed_price());
            }else{
                stright_child_line.setVisibility(View.GONE);
            }
        }else{
            stright_child_line.setVisibility(View.GONE);
        }
        // Applies the same rule to the child-with-bed price, which goes into order_child_bed_price
        // and its own line.
        if(IsNotNull.judge(stright.getR_object().getKid_price())){
            if(!stright.getR_object().getKid_price().equals("0")) {
                stright_child_bed_line.setVisibility(View.VISIBLE);
                order_child_bed_price.setText(stright.getR_object().getKid_price());
            }else{
                stright_child_bed_line.setVisibility(View.GONE);
            }
        }else{
            stright_child_bed_line.setVisibility(View.GONE);
        }

        // A starting count other than "0" gets the pink background, white text and pink minus
        // icon, the same style changeColor gives a non-zero count. A "0" count keeps the layout's
        // default look.
        if (!"0".equals(stright.getR_object().getAdult_person())) {
            adult_num.setText(stright.getR_object().getAdult_person());
            adult_num.setBackgroundResource(R.drawable.st_action_nums_pink);
            adult_num.setTextColor(getResources().getColorStateList(R.color.white));
            adult_minus.setImageResource(R.mipmap.pink_minus);
        } else {
            adult_num.setText("0");
        }

        if (!"0".equals(stright.getR_object().getKid_nbed_person())) {
            child_num.setText(stright.getR_object().getKid_nbed_person());
            child_num.setBackgroundResource(R.drawable.st_action_nums_pink);
            child_num.setTextColor(getResources().getColorStateList(R.color.white));
            child_minus.setImageResource(R.mipmap.pink_minus);
        } else {
            child_num.setText("0");
        }
        if (!"0".equals(stright.getR_object().getKid_person())) {
            child_bed_num.setText(stright.getR_object().getKid_person());
            child_bed_num.setBackgroundResource(R.drawable.st_action_nums_pink);
            child_bed_num.setTextColor(getResources().getColorStateList(R.color.white));
            child_bed_minus.setImageResource(R.mipmap.pink_minus);
        } else {
            child_bed_num.setText("0");
        }
        // The contact fields are prefilled from the order; savedate sends them back only when
        // IsNotNull.judge accepts their text.
        edit_phone.setText(stright.getContacts_phone());
        edit_relation.setText(stright.getContacts_name());

        setUser();    //设置人员信息
        getLvheight();//调整下面listview的高度
        changeprice();    //更改价格
        // Tapping the title opens the goods detail screen for this order's goods code, with type
        // "apply". FLAG_ACTIVITY_CLEAR_TOP clears the activities above that screen if it is
        // already in the task.
        title_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", "apply");
                intent.putExtra("code", stright.getTravel_goods_code());
                intent.setClass(StrightOrderActivity.this, MshopGoodsDetailActivity.class);
                startActivity(intent);
            }
        });
        bottem_line.setVisibility(View.VISIBLE);
        // Minus does nothing at 0, so counts never go negative and rlist never loses a row without
        // a matching counter drop. Example: with 2 adults and 1 no-bed child, a tap leaves 1
        // adult, drops the last of 3 rows and lowers the total by one adult price.
        adult_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                int count = Integer.parseInt(adult_num.getText().toString());
                if (count > 0) {
                    count--;
                    adult_num.setText(String.valueOf(count));
                    changeColor("adult");
                    addline("minus");
                    changeprice();
                }
            }
        });
        // Plus has no upper bound. Each tap appends a blank traveller row at the end of the list.
        adult_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                int count = Integer.parseInt(adult_num.getText().toString());
                count++;
                adult_num.setText(String.valueOf(count));
                changeColor("adult");
                addline("plus");
                changeprice();
            }
        });
        // The no-bed child pair works like the adult pair, on child_num and the "child" style.
        child_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                int count = Integer.parseInt(child_num.getText().toString());
                if (count > 0) {
                    count--;
                    child_num.setText(String.valueOf(count));
                    changeColor("child");
                    addline("minus");
                    changeprice();
                }
            }
        });
        child_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                int count = Integer.parseInt(child_num.getText().toString());
                count++;
                child_num.setText(String.valueOf(count));
                changeColor("child");
                addline("plus");
                changeprice();
            }
        });
        // The child-with-bed pair works the same way on child_bed_num. The log line prints the
        // counter text before it is parsed.
        child_bed_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                Log.d("ceshi", child_bed_num.getText().toString());
                int count = Integer.parseInt(child_bed_num.getText().toString());
                if (count > 0) {
                    count--;
                    child_bed_num.setText(String.valueOf(count));
                    changeColor("child_bed");
                    addline("minus");
                    changeprice();
                }
            }
        });
        child_bed_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                int count = Integer.parseInt(child_bed_num.getText().toString());
                count++;
                child_bed_num.setText(String.valueOf(count));
                changeColor("child_bed");
                addline("plus");
                changeprice();
            }
        });
        // Submitting goes straight to savedate. The traveller and contact fields are read only
        // when the request builds its parameters.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                savedate();
            }
        });
        // Editing any unit price recomputes the total on every keystroke. An emptied field, or one
        // holding only a decimal point, counts as price 0.
        order_adult_pirce.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeprice();
            }
        });
        // Applies the same live recomputation to the child-with-bed price field.
        order_child_bed_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeprice();
            }
        });
        // Applies the same live recomputation to the no-bed child price field.
        order_child_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeprice();
            }
        });
    }

    /**
     * Multiplies each unit price field by its counter and writes the sum with two decimals.
     * Example: adult price "100" with 2 adults, no-bed price "50" with 1 child and an empty
     * with-bed price gives 200 + 50 + 0 = "250.00". Counter texts are parsed as plain numbers,
     * which the click handlers always write. Price text that is not a number, such as "1.2", makes
     * parseDouble throw.
     */
    private void changeprice() {
        double price_adult = 0;
        double price_child = 0;
        double price_child_bed = 0;
        if (!order_adult_pirce.getText().toString().equals("") && !order_adult_pirce.getText().toString().equals(".")) {
            price_adult = Double.parseDouble(order_adult_pirce.getText().toString());
        }
        if (!order_child_price.getText().toString().equals("") && !order_child_price.getText().toString().equals(".")) {
            price_child = Double.parseDouble(order_child_price.getText().toString());
        }
        if (!order_child_bed_price.getText().toString().equals("") && !order_child_bed_price.getText().toString().equals(".")) {
            price_child_bed = Double.parseDouble(order_child_bed_price.getText().toString());
        }

        price_adult = price_adult * Double.parseDouble(adult_num.getText().toString());
        price_child = price_child * Double.parseDouble(child_num.getText().toString());
        price_child_bed = price_child_bed * Double.parseDouble(child_bed_num.getText().toString());
        // The "0.00" pattern always prints two decimals and at least one integer digit, so 0
        // prints "0.00" and 12.5 prints "12.50". Rounding uses DecimalFormat's default half-even
        // mode.
        DecimalFormat format = new DecimalFormat("0.00");
        double price_total = price_child + price_adult + price_child_bed;
        total_money.setText(format.format(price_total));
    }

    /**
     * Builds rlist with exactly as many rows as the three starting counts add up to. It takes row
     * data from the tourist_group JSON array in order and pads with blank entries. Example: 2
     * adults, 1 no-bed child and 0 with-bed children give 3 rows; an array of 1 element fills the
     * first row and leaves two blank, and array elements past the count are ignored. On a
     * JSONException, the rows added so far stay and the adapter is still set.
     */
    private void setUser() {
        int count = Integer.parseInt(stright.getR_object().getKid_nbed_person());
        count += Integer.parseInt(stright.getR_object().getAdult_person());
        count += Integer.parseInt(stright.getR_object().getKid_person());
        String users = stright.getTourist_group();
        if (users != null && !"".equals(users)) {
            try {
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(users);
                for (int i = 0; i < count; i++) {
                    RelationPerson person;
                    if (i < jsonArray.length()) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        person = new RelationPerson(jsonObject);
                    } else {
                        person = new RelationPerson();
                    }
                    rlist.add(person);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            for (int i = 0; i < count; i++) {
                RelationPerson person = new RelationPerson();
                rlist.add(person);
            }
        }
        // The adapter is created only here. Later changes reach the list through
        // notifyDataSetChanged on the same rlist.
        adapter = new PersonAdapter(this, rlist);
        person_lv.setAdapter(adapter);
    }

    /**
     * Restyles one counter and its minus icon from the counter's current text. "0" gets the plain
     * background, black text and grey minus; any other value gets the pink background, white text
     * and pink minus. The method string must be "adult", "child" or "child_bed", and anything else
     * changes nothing. Callers must set the new count first, since the text is read here.
     */
    private void changeColor(String method) {
        if (method.equals("child")) {
            if (child_num.getText().toString().equals("0")) {
                child_num.setBackgroundResource(R.drawable.st_action_nums);
                child_num.setTextColor(getResources().getColorStateList(R.color.black));
                child_minus.setImageResource(R.mipmap.gra_minus);
            } else {
                child_num.setBackgroundResource(R.drawable.st_action_nums_pink);
                child_num.setTextColor(getResources().getColorStateList(R.color.white));
                child_minus.setImageResource(R.mipmap.pink_minus);
            }
        } else if (method.equals("adult")) {
            if (adult_num.getText().toString().equals("0")) {
                adult_num.setBackgroundResource(R.drawable.st_action_nums);
                adult_num.setTextColor(getResources().getColorStateList(R.color.black));
                adult_minus.setImageResource(R.mipmap.gra_minus);
            } else {
                adult_num.setBackgroundResource(R.drawable.st_action_nums_pink);
                adult_num.setTextColor(getResources().getColorStateList(R.color.white));
                adult_minus.setImageResource(R.mipmap.pink_minus);
            }
        } else if (method.equals("child_bed")) {
            if (child_bed_num.getText().toString().equals("0")) {
                child_bed_num.setBackgroundResource(R.drawable.st_action_nums);
                child_bed_num.setTextColor(getResources().getColorStateList(R.color.black));
                child_bed_minus.setImageResource(R.mipmap.gra_minus);
            } else {
                child_bed_num.setBackgroundResource(R.drawable.st_action_nums_pink);
                child_bed_num.setTextColor(getResources().getColorStateList(R.color.white));
                child_bed_minus.setImageResource(R.mipmap.pink_minus);
            }
        }
    }

    /**
     * Adds journey_day days to start_date and formats the result as "yyyy-MM-dd EE", with the
     * weekday name in the device's default locale. Calendar.add rolls over month and year ends.
     * journey_day is trimmed before parsing, so surrounding spaces are accepted. Only a
     * ParseException is caught.
     */
    private String adddays() {
        String startdate = stright.getStart_date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd EE");
        try {
            Date date = dateFormat.parse(startdate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(stright.getJourney_day().trim()));
            date = calendar.getTime();
            startdate = dateFormat2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startdate;
    }

    //重新设置ListView高度
    private void addline(String method) {
        // "plus" appends a blank row and "minus" removes the last one, so rows the user has filled
        // stay in place. The height is singleheight times one more than the row count; for
        // example, singleheight 80 with 3 rows gives 80 × 4 = 320 px. "minus" on an empty list
        // skips both removal and resize, but notifyDataSetChanged still runs.
        if (method.equals("plus")) {
            rlist.add(new RelationPerson());
            int height = singleheight * (rlist.size() + 1);
            person_lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        } else if (method.equals("minus")) {
            if (rlist.size() >= 1) {
                rlist.remove(rlist.size() - 1);
                int height = singleheight * (rlist.size() + 1);
                person_lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            }
        }
        adapter.notifyDataSetChanged();
    }

    //设置listview高度
    private void getLvheight() {
        // relation_line has no measured height until layout, so the reading waits for the first
        // pre-draw pass. The listener applies the same height formula as addline, then removes
        // itself so it runs only once. Returning true lets that frame draw, and later resizes come
        // only from addline.
        ViewTreeObserver observer = relation_line.getViewTreeObserver();
        observer.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        singleheight = relation_line.getMeasuredHeight();
                        int height = singleheight * (rlist.size() + 1);
                        person_lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                        // Checks isAlive because removing a listener from an observer that is no
                        // longer alive throws, and the observer fetched here may have been
                        // replaced.
                        if (relation_line.getViewTreeObserver().isAlive()) {
                            relation_line.getViewTreeObserver().removeOnPreDrawListener(this);
                        }
                        return true;
                    }
                });
    }

    /**
     * Serializes the current counters and unit price fields to a Reserve_price_group JSON string
     * with Gson. The field pairs follow intiview: child_num and order_child_price are the kid_nbed
     * values, and child_bed_num and order_child_bed_price are the kid values. Texts are sent as
     * shown, so an empty price field goes as an empty string, not as 0.
     */
    private String getpriceInfo() {
        Reserve_price_group reserve_price_group = new Reserve_price_group();
        reserve_price_group.setAdult_person(adult_num.getText().toString());
        reserve_price_group.setAdult_price(order_adult_pirce.getText().toString());
        reserve_price_group.setKid_price(order_child_bed_price.getText().toString());
        reserve_price_group.setKid_person(child_bed_num.getText().toString());
        reserve_price_group.setKid_nbed_person(child_num.getText().toString());
        reserve_price_group.setKid_nbed_price(order_child_price.getText().toString());
        Gson gson = new Gson();
        return NBSGsonInstrumentation.toJson(gson, reserve_price_group);
    }

    /**
     * Copies each row's name and ID fields into the RelationPerson at the same index, then
     * serializes the whole rlist with Gson. Child view i of person_lv is read as row i of rlist.
     */
    private String getArrayInfo() {
        for (int i = 0; i < rlist.size(); i++) {
            View view = person_lv.getChildAt(i);
            EditText name = (EditText) view.findViewById(R.id.person_guest_name);
            EditText id = (EditText) view.findViewById(R.id.person_guest_id);
            rlist.get(i).setUser(name.getText().toString());
            rlist.get(i).setCred(id.getText().toString());
        }
        Gson gson = new Gson();
        return NBSGsonInstrumentation.toJson(gson, rlist);
    }

    /**
     * Results from activities started here are not handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The back key finishes the activity and consumes the event; other keys fall through to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the progress dialog and queues a POST to api_base plus the order path. On a reply, the
     * finally block dismisses the dialog, sets result code 1984 and closes the screen whatever the
     * outcome. A network error only dismisses the dialog and shows the failure toast, so the
     * screen stays open for another try.
     */
    private void savedate() {
        suDialog.show();
        String url = ConfigStr.api_base + "myself/upLineOrder";
        StringUTF8Request stringRequest = new StringUTF8Request(
                Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply body is Base64 text. The decoded bytes become a string in
                            // the platform default charset before JSON parsing.
                            byte[] bytes = Base64.decode(response.getBytes(), Base64.DEFAULT);
                            String after = new String(bytes);
                            Log.d("commit", after);
                            JSONObject object = NBSJSONObjectInstrumentation.init(after);
                            // getJSONObject and getString throw when a key is missing, which lands
                            // in the catch and shows the failure toast. Only an error_code of "0"
                            // counts as success.
                            object = object.getJSONObject("RS100032");
                            if (object.getString("error_code").equals("0")) {
                                Toast.makeText(StrightOrderActivity.this, "确认成功！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(StrightOrderActivity.this, "确认失败！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(StrightOrderActivity.this, "确认失败！", Toast.LENGTH_SHORT).show();
                        }finally {
                            suDialog.dismiss();
                            setResult(1984);
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                suDialog.dismiss();
                Toast.makeText(StrightOrderActivity.this, "确认失败！", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Every request carries a fixed AUTHCODE header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("AUTHCODE", "YOUR_AUTHCODE");
                return headers;
            }

            // Volley calls this when it encodes the request body, so getpriceInfo and getArrayInfo
            // read the views then, not at the moment submit was tapped. person, phone and price
            // are left out when IsNotNull.judge rejects their text. status is always "1", and the
            // ids come from BaseApplication and stright.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("staffid", String.valueOf(BaseApplication.staff_id));
                maps.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                maps.put("orderid", String.valueOf(stright.getLine_order_id()));
                maps.put("status", "1");
                if (IsNotNull.judge(edit_relation.getText().toString())) {
                    maps.put("person", edit_relation.getText().toString());
                }
                if (IsNotNull.judge(edit_phone.getText().toString())) {
                    maps.put("phone", edit_phone.getText().toString());
                }
                if (IsNotNull.judge(total_money.getText().toString())) {
                    maps.put("price", total_money.getText().toString());
                }
                maps.put("pricegroup", getpriceInfo());
                maps.put("touristgroup", getArrayInfo());
                Log.d("map",maps.toString());
                return maps;
            }
        };
        // add returns at once. Volley delivers both listeners later on the main thread, where they
        // can touch the dialog, toasts and activity.
        queue.add(stringRequest);
    }

}
