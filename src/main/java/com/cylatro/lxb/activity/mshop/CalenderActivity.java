/*
 * Shows a one-month price calendar and returns the picked day to the calling screen. The caller
 * passes a map of prices keyed by "yyyy-M-d" strings. The month header text is state shared by all
 * the methods: getMonthDate and setMoney read it to build one grid cell per blank lead-in day and
 * per day of the month, and the arrow buttons rewrite it before a rebuild. A tap on a priced day
 * that is today or later sets result code 1984 with that date and its map entry, then closes the
 * screen.
 */
package com.cylatro.lxb.activity.mshop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.adapter.mshop.CalenderAdapter;
import com.cylatro.lxb.po.mshop.Market_price;
import com.cylatro.lxb.po.mshop.Mydate;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**时间控件 */
public class CalenderActivity extends BaseActivity {
    @InjectView(R.id.calender_area)                 GridView calender;
    @InjectView(R.id.month_left)                    LinearLayout month_left;
    @InjectView(R.id.month_right)                   LinearLayout month_right;
    @InjectView(R.id.gv_calender_num)               TextView month_text;//月份
    @InjectView(R.id.top_function_left)             FontAwesomeText left_button;
    @InjectView(R.id.top_function_right)            TextView right_button;
    @InjectView(R.id.top_title)                     TextView top_title;

    /**
     * Backs the grid adapter with one entry per cell, so a tapped cell's position indexes straight
     * into this list.
     */
    List<Mydate> mlist =new ArrayList<Mydate>();//存放日期的日期集合
    /**
     * Prices from the caller, keyed like sdf's output with no zero padding, so day 5 of month 3
     * ends in "-3-5".
     */
    Map<String,Market_price> map;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
    CalenderAdapter adapter;
    String time;
    /**
     * Month (1 to 12) and year currently shown; the arrow handlers keep them in step with the
     * header text.
     */
    int yearcount,timecount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calender_activity);
        ButterKnife.inject(this);
        map =(Map<String,Market_price>)getIntent().getSerializableExtra("mMap");
        //返回上层
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        intiview();
	}

    private void intiview() {
        top_title.setText(getString(R.string.order_start_title));
        // Uses the same unpadded year-month form that the arrow handlers write, so getMonthDate
        // can append "-1" and parse the result with sdf.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M");
        time   =   formatter.format( System.currentTimeMillis());
        //设置时间
        month_text.setText(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        //当前月份
        timecount = cal.get(Calendar.MONTH)+1;
        //当前年份
        yearcount = cal.get(Calendar.YEAR);

        //月份+1**************************************
        month_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // December wraps to January of the next year. The header is rewritten before
                // getMonthDate because that method reads the month from the header, not from these
                // fields.
                if(timecount==12){
                    timecount=1;
                    yearcount=yearcount+1;
                }else{
                    timecount = timecount+1;
                }
                month_text.setText(yearcount+"-"+timecount);
                getMonthDate("update");
            }
        });

        //月份-1****************************************
        month_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(timecount==1){
                    timecount = 12;
                    yearcount = yearcount-1;
                }else{
                    timecount=timecount-1;
                }
                month_text.setText(yearcount+"-"+timecount);
                getMonthDate("update");
            }
        });

        // Must run before any arrow click, since only the "first" pass creates the adapter that an
        // "update" pass notifies.
        getMonthDate("first");
        calender.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView money =(TextView) view.findViewById(R.id.gv_calender_price);
                TextView tempNum  =(TextView)view.findViewById(R.id.gv_calender_num);
                // Blank lead-in cells carry neither a number nor a price, so taps on them never
                // produce a result.
                String clickDays = month_text.getText()+"-"+tempNum.getText().toString();
                try {
                    Date nowDate = new Date();
                    Date specDate = sdf.parse(clickDays);
                    String price = money.getText().toString();
                    Log.d("price",clickDays) ;
                    // specDate is midnight of the tapped day, so today is never after now; the
                    // string comparison with today's formatted key lets today through. Cells with
                    // empty price text are ignored.
                    if(price!=null&&!price.equals("")&&(specDate.after(nowDate)||clickDays.equals(sdf.format(nowDate)))){
                        Intent intent = new Intent();
                        intent.putExtra("date", specDate);
                        // position indexes mlist because the adapter was built over that list, and
                        // the entry's key is the same "yyyy-M-d" string used in the map.
                        intent.putExtra("key",map.get(mlist.get(position).getKey()));
                        // The caller receives the chosen Date under "date" and its price object
                        // under "key".
                        CalenderActivity.this.setResult(1984, intent);
                        CalenderActivity.this.finish();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getMonthDate(String method){
        int mdate;//这个月的天数
        int startweek,noweek;
        // The header holds only year and month, so day 1 is appended to find the weekday the month
        // starts on.
        String timedate = month_text.getText().toString()+"-"+"1";//设置时间 取ui
        try {
            Date cDate = sdf.parse(timedate);
            Calendar calendar =Calendar.getInstance();
            calendar.setTime(cDate);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            // EE gives the short day name in the default locale. It is matched against string
            // resources below, so those resources must hold the same names.
            SimpleDateFormat mFormat = new SimpleDateFormat("EE");
            String startWeekDate = mFormat.format(cDate);
            switch (month) {
                case 1:
                    mdate =31;break;
                case 2:
                    // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400, so
                    // 1900 gets 28 days and 2000 gets 29.
                    if ((year%4 == 0 && year%100 != 0) || (year%400 == 0)) {
                        mdate =29;break;
                    } else {
                        mdate =28;break;
                    }
                case 3:
                    mdate =31;break;
                case 4:
                    mdate =30;break;
                case 5:
                    mdate =31;break;
                case 6:
                    mdate =30;break;
                case 7:
                    mdate =31;break;
                case 8:
                    mdate =31;break;
                case 9:
                    mdate =30;break;
                case 10:
                    mdate =31;break;
                case 11:
                    mdate =30;break;
                case 12:
                    mdate =31;break;
                default:
                    mdate =0;
            }

            //计算月份的第一天是星期几.
            if(startWeekDate.equals(getString(R.string.sun))){
                startweek=0;
                noweek = 0+mdate;
            }else if(startWeekDate.equals(getString(R.string.mon))){
                startweek=1;
                noweek = 1+mdate;
            }else if(startWeekDate.equals(getString(R.string.tes))){
                startweek=2;
                noweek = 2+mdate;
            }else if(startWeekDate.equals(getString(R.string.wed))){
                startweek=3;
                noweek = 3+mdate;
            }else if(startWeekDate.equals(getString(R.string.tur))){
                startweek=4;
                noweek = 4+mdate;
            }else if(startWeekDate.equals(getString(R.string.fri))){
                startweek=5;
                noweek = 5+mdate;
            }else if(startWeekDate.equals(getString(R.string.sat))){
                startweek=6;
                noweek = 6+mdate;
            }else{
                // A day name that matches no resource is treated as Sunday, so the grid starts
                // with no blank cells.
                startweek=0;
                noweek = 0+mdate;
            }
            // "first" builds the adapter over mlist, while "update" refills that same list in
            // place and notifies the adapter. Any other value leaves the grid untouched.
            if(method.equals("first")){
                setMoney(noweek, startweek);
                adapter = new CalenderAdapter(CalenderActivity.this,mlist);
                calender.setAdapter(adapter);
            }else if(method.equals("update")){
                // Cleared first because setMoney only appends.
                mlist.clear();
                setMoney(noweek, startweek);
                adapter.notifyDataSetChanged();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void setMoney(int noweek, int startweek) throws ParseException {
        // Cells 1 to startweek stay blank, and cell i after that is day i-startweek. With
        // startweek 3, cell 4 is day 1.
        for(int i =1;i<=noweek;i++){
            Mydate mydate = new Mydate();
            if(i<=startweek){
                // Blank cells get no key; the click handler stops them on the empty price before
                // any key is used.
                mydate.setNum((""));
                mydate.setMoney("");
            }else{
                mydate.setNum((i-startweek)+"");
                Date nowDate = new Date();
                String stringtemp = month_text.getText().toString()+ "-"+String.valueOf(i-startweek);
                Date cdate = sdf.parse(stringtemp);
                mydate.setKey(stringtemp);
                // A day shows a price and becomes clickable only when IsNotNull.judge accepts its
                // map entry, the adult price is non-null and not "0", and the day is today or
                // later. Otherwise the price stays empty.
                if(IsNotNull.judge(map.get(stringtemp))){
                    String moretemp = map.get(stringtemp).getMarket_adult_price();
                    Log.d("keymap",map.toString());
                    if(moretemp!=null&&!moretemp.equals("0")&&(cdate.after(nowDate)||stringtemp.equals(sdf.format(nowDate)))){
                        mydate.setMoney(moretemp);
                        mydate.setCanbeclick(true);
                    }else{
                        mydate.setMoney("");
                        mydate.setCanbeclick(false);
                    }
                }else{
                    mydate.setMoney("");
                    mydate.setCanbeclick(false);
                }
            }
            mlist.add(mydate);
        }
    }
}
