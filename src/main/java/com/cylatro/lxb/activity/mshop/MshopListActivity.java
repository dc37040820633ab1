/*
 * Shows a paged list of goods lines from the server for a start city, with a header holding a
 * search box and two dropdown filters and a footer for load-more and empty states. onCreate binds
 * views and wires listeners in intiview, then asks for page 1; a "first" response fills the
 * dropdowns and installs the list adapter in setAdapter. Filter picks, search taps and city
 * changes go through clear, which resets paging and re-requests, and stopping at the list end
 * fetches the next page. Requests share the filter fields, index and end_flag, which getParams
 * reads at send time.
 */
package com.cylatro.lxb.activity.mshop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.apply.ApplyCityActivity;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.adapter.mshop.MshopDetailLvAdapter;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.mshop.MshopGoods;
import com.cylatro.lxb.po.mshop.MshopLine;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.cylatro.lxb.view.makername.RoundedImageView;
import com.cylatro.lxb.view.popup.BottomPopUp;
import com.cylatro.lxb.view.popup.DropPopUp;
import com.cylatro.lxb.view.popup.DropPopUpRight;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MshopListActivity extends BaseActivity {

    @InjectView(R.id.mshop_listview)
    ListView mlistview;

    @InjectView(R.id.top_function_left)
    FontAwesomeText left_button;

    @InjectView(R.id.top_function_right)
    TextView right_button;

    @InjectView(R.id.top_title)
    TextView top_title;

    @InjectView(R.id.person_img_iv)
    RoundedImageView back_to_top;

    @InjectView(R.id.load_area)
    LinearLayout load;

    /**
     * Search box inside the list header; its text becomes the linename filter each time clear
     * runs.
     */
    EditText editText;
    TextView foot;
    LayoutInflater layoutInflater;
    /**
     * Both popups are created in setAdapter, so they stay null until the first page has arrived.
     */
    DropPopUp dropPopUp_city;
    DropPopUpRight dropPopUp_date;
    View viewhead;
    View viewdrop;
    View viewdate;
    /**
     * Header rows whose child at index 1 must be the TextView showing the current choice; each new
     * search reads the destination and type back from those TextViews.
     */
    LinearLayout des_city;
    LinearLayout des_date;

    RequestQueue queue;

    ArrayAdapter<String> adapter2;
    ArrayAdapter<String> adapter4;

    //拿到商品详情内容
    MshopLine mshopLine;

    String [] date_array;

    LinearLayout mshop_no;
    /**
     * Backing list of mshopDetailLvAdapter; after the adapter exists, paging appends to this same
     * instance and clear empties it, so the adapter keeps seeing the data.
     */
    List<MshopGoods> mlist = new ArrayList<MshopGoods>();

    /**
     * Key "inner" holds the destination cities split from a "first" response; other responses
     * leave it alone.
     */
    Map<String,String[]> sMap = new HashMap<>();
    /**
     * Type names loaded from a string array resource in intiview; they fill the type dropdown and
     * also map walktype to the code sent in getParams.
     */
    List<String> name_array = new ArrayList<>();

    /**
     * Handed to the adapter when setAdapter builds it; each appended page overwrites it with the
     * last item's brand.
     */
    String company_brand;

    MshopDetailLvAdapter mshopDetailLvAdapter;

    /**
     * Filter values that getParams reads when a request goes out; endciity and walktype are left
     * out of the request when empty or equal to the literal checked there.
     */
    String start_city,endciity,walktype,linename;
    int customid;
    int templateid;

    BottomPopUp bottom_up_1,bottom_up_2;

    /**
     * Page number sent as pagenum; starts at 1, is reset by clear and is raised by one before each
     * next-page request.
     */
    int index = 1;

    /**
     * While true, reaching the list end loads nothing more. It is set true as soon as a next-page
     * request goes out, so repeated idle events at the bottom send only one, and back to false
     * only when a response holds a full page of 10.
     */
    Boolean end_flag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mshop_list_activity);
        ButterKnife.inject(this);
        queue = VolleyQuery.getQueue(this);
        // intiview must come first: it creates mshop_no, which getData hides right away, and reads
        // customid and templateid, which the request sends.
        intiview();

        getData("first");
    }

    /**
     * Runs on each "first" response: fills both dropdowns, builds their popups and tap handlers,
     * sets the title from mshopLine and installs the goods adapter over mlist, so mshopLine and
     * the views inflated in intiview must already exist.
     */
    private void setAdapter()
    {
        load.setVisibility(View.GONE);

        ListView left_lv = (ListView) viewdrop.findViewById(R.id.mshop_right_lv);
        ListView center_lv = (ListView) viewdate.findViewById(R.id.mshop_center_lv);

        // The destination adapter is rebuilt only when the response brought an end_city list;
        // otherwise adapter2 keeps its earlier value.
        if(IsNotNull.judge(sMap.get("inner")))
        {
            adapter2 =
                    new ArrayAdapter<String>(this,R.layout.spinner_dropdown_item,sMap.get("inner"));
        }

        if(IsNotNull.judge(name_array))
        {
            adapter4 = new ArrayAdapter<String>(this,R.layout.spinner_dropdown_item,name_array);
        }

        left_lv.setAdapter(adapter2);
        center_lv.setAdapter(adapter4);

        left_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap counts only while the popup is open: the tapped text becomes the
                // destination, the search restarts with the type and search text read from the
                // header, and the header then shows the new destination.
                if(dropPopUp_city.isShowing())
                {
                    dropPopUp_city.dismiss();
                    endciity = ((TextView)view).getText().toString();
                    String line = editText.getText().toString();
                    TextView date = (TextView) des_date.getChildAt(1);
                    clear(start_city,endciity,date.getText().toString(),line);
                    ((TextView)des_city.getChildAt(1)).setText(endciity);

                }

            }
        });

        center_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // Same pattern for the type list: the tapped text becomes walktype, the header
                // shows it, and the search restarts with the destination read from the header.
                if(dropPopUp_date.isShowing())
                {
                    dropPopUp_date.dismiss();
                    walktype = ((TextView)view).getText().toString();
                    String line = editText.getText().toString();
                    TextView city = (TextView) des_city.getChildAt(1);
                    ((TextView)des_date.getChildAt(1)).setText(walktype);
                    clear(start_city,city.getText().toString(),walktype,line);

                }

            }
        });

        // The tap handlers above name these popups but read the fields only when tapped, so
        // building them here still works.
        dropPopUp_date = new DropPopUpRight(viewdate, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        des_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (!(dropPopUp_date.isShowing())) {
                    dropPopUp_date.showAsDropDown(des_date);
                    dropPopUp_date.update();
                }
            }
        });

        dropPopUp_city = new DropPopUp(viewdrop,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        des_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (!(dropPopUp_city.isShowing())) {
                    dropPopUp_city.showAsDropDown(des_city);

                    dropPopUp_city.update();
                }
            }
        });
        top_title.setText(mshopLine.getCustom_name());

        mshopDetailLvAdapter = new MshopDetailLvAdapter(mlist,this,"mshop",0,company_brand);

        mlistview.setAdapter(mshopDetailLvAdapter);

        mlistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {

                switch (scrollState)
                {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        // getCount includes the header and footer rows, so this holds when the
                        // footer row is visible. Example: page 1 brings 10 items and end_flag is
                        // false; stopping at the end raises index to 2 and sends one request; if
                        // that page holds 4 items the footer hides and loading stops.
                        if (view.getLastVisiblePosition() == (view.getCount()-1))
                        {
                            if(!end_flag)
                            {
                                ++index;
                                getData("update");
                                end_flag = true;
                            }

                        }
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This listener replaces the one set in intiview, so it keeps the back-to-top
                // button going too.
                back_to_top.setVisibility(firstVisibleItem > 3 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Sets up what needs no server data: the type names, the start city, the header and footer
     * views and the click handlers; dropdown contents and the list adapter wait for setAdapter.
     */
    private void intiview()
    {
        String [] arrays = getResources().getStringArray(R.array.apply_hotheme);

        for(int i=0;i<arrays.length;i++)
        {
            name_array.add(arrays[i]);
        }

        // The start city defaults to the app-wide city, which showArea also puts on the right
        // button.
        start_city = BaseApplication.city;

        showArea(BaseApplication.city);

        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                NBSEventTrace.onClickEvent(v);

                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(MshopListActivity.this, ApplyCityActivity.class);
                // The picked city comes back through onActivityResult, which checks only the
                // result code.
                startActivityForResult(intent, 1984);
            }
        });

        // The customid extra must be a numeric string: Integer.parseInt throws
        // NumberFormatException on null or non-numeric input and onCreate stops there. templateid
        // falls back to 0 when absent.
        customid = Integer.parseInt(getIntent().getStringExtra("customid"));
        templateid = getIntent().getIntExtra("templateid",0);

        top_title.setTextColor(getResources().getColorStateList(R.color.nav_text_pink));

        SpannableString spannableString = new SpannableString(
                getResources().getString(R.string.mshop_list_search)
        );

        Drawable d = getResources().getDrawable(R.mipmap.main_search);
        d.setBounds(0,0,35,35);
        // The ImageSpan draws a 35x35 search icon in place of the hint's first character.
        spannableString.setSpan(new ImageSpan(d), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        layoutInflater = LayoutInflater.from(this);
        viewhead = layoutInflater.inflate(R.layout.mshop_detail_lv_head, null);
        des_city = (LinearLayout) viewhead.findViewById(R.id.mshop_des_city);
        des_date = (LinearLayout) viewhead.findViewById(R.id.mshop_des_date);

        Button button = (Button) viewhead.findViewById(R.id.mshop_search_btn);
        editText = (EditText) viewhead.findViewById(R.id.mshop_top_search);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                NBSEventTrace.onClickEvent(v);

                TextView city = (TextView) des_city.getChildAt(1);
                TextView date = (TextView) des_date.getChildAt(1);
                // Reruns the search from page 1 with the shown destination, type and search text,
                // keeping the current start city.
                clear(start_city,city.getText().toString(),date.getText().toString(),editText.getText().toString());
            }
        });

        viewdrop = layoutInflater.inflate(R.layout.mshop_city_select, null);
        viewdate = layoutInflater.inflate(R.layout.mshop_date_select, null);

        View viewfoot = layoutInflater.inflate(R.layout.main_bottom_loadmore, null);

        // The no-goods view lives in the footer, so getData can show or hide it together with the
        // load-more text.
        mshop_no = (LinearLayout) viewfoot.findViewById(R.id.no_goods_mhop);
        
        foot = (TextView) viewfoot.findViewById(R.id.main_load_more);

        EditText search = (EditText) viewhead.findViewById(R.id.mshop_top_search);

        search.setHint(spannableString);

        // Header and footer are added while no adapter is set yet, which older Android versions
        // require of addHeaderView.
        mlistview.addHeaderView(viewhead);
        mlistview.addFooterView(viewfoot);

        mlistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Shows the button once the first visible row is past index 3; the header counts
                // as row 0.
                if(firstVisibleItem>3)
                {
                    back_to_top.setVisibility(View.VISIBLE);
                }
                else
                {
                    back_to_top.setVisibility(View.GONE);
                }
            }
        });

        back_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                NBSEventTrace.onClickEvent(v);

                // Position 0 is the header, so this jumps back to the very top.
                mlistview.setSelection(0);
            }
        });

        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                NBSEventTrace.onClickEvent(v);

                finish();
            }
        });
    }

    /**
     * POSTs a request for page index with the current filters. With method "first" the response
     * rebuilds the filters and the adapter; any other value appends the page to mlist. Volley
     * calls the listeners on the main thread, so the view updates below run there.
     */
    private void getData(final String method) {

        mshop_no.setVisibility(View.GONE);
        String url = ConfigStr.api_base + "mstore/lineList";
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                try {
                    // The body is Base64 text; the decoded bytes become a string in the platform
                    // default charset, and the page data is the JSON under key RS100007, parsed
                    // into MshopLine.
                    byte[] data= Base64.decode(s, Base64.DEFAULT);
                    String str_result =new String(data);

                    Log.d("mshoplist_city",str_result);

                    JSONObject jsonObject=new JSONObject(str_result);
                    String Detail_list=jsonObject.getString("RS100007");
                    Gson gson = new Gson();
                    mshopLine = gson.fromJson(Detail_list, MshopLine.class);

                    if(method.equals("first"))
                    {

                        if(IsNotNull.judge(mshopLine.getEnd_city()))
                        {
                            String [] inner_array = mshopLine.getEnd_city().split("#");
                            sMap.put("inner",inner_array);
                        }

                        // mlist is replaced by the server's list before setAdapter builds the
                        // adapter over it.
                        mlist = mshopLine.getLine_list();

                        setAdapter();
                        // Pages hold up to 10 items: 0 shows the empty message and the no-goods
                        // view, 1 to 9 hides the footer as the last page, and exactly 10 lets the
                        // next page load.
                        if(mlist.size() == 0)
                        {
                            ((View)foot.getParent()).setVisibility(View.GONE);
                            foot.setText(getString(R.string.empty_list_msg));
                            mshop_no.setVisibility(View.VISIBLE);
                            end_flag = true;
                        }
                        else if(mlist.size()<10)
                        {
                            ((View)foot.getParent()).setVisibility(View.GONE);
                            end_flag = true;
                        }
                        else
                        {
                            end_flag = false;
                        }
                    }
                    else
                    {
                        // Any other method appends: each item is added to the list the adapter
                        // already holds.
                        List<MshopGoods> templist = mshopLine.getLine_list();
                        Log.d("size",String.valueOf(templist.size()));
                        if(templist.size()!=0)
                        {
                           ((View)foot.getParent()).setVisibility(View.VISIBLE);
                            for (MshopGoods m:templist)
                            {
                                company_brand = m.getcompany_brand();
                                mlist.add(m);
                            }
                            Log.d("mlist_size",String.valueOf(mlist.size()));

                            // Fewer than 10 appended items means this was the last page.
                            if(templist.size()<10)
                            {
                                ((View)foot.getParent()).setVisibility(View.GONE);
                                end_flag = true;
                            }
                            else
                            {
                                end_flag = false;
                            }

                        }
                        else
                        {
                            // An empty page with an empty mlist, as after clear with no matches,
                            // shows the empty state; either way no more pages are requested.
                            if(mlist.size() == 0)
                            {
                                ((View)foot.getParent()).setVisibility(View.GONE);
                                foot.setText(getString(R.string.empty_list_msg));
                                mshop_no.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                ((View)foot.getParent()).setVisibility(View.GONE);
                            }

                            end_flag = true;
                        }
                        // Called for every appended or empty page, so rows removed by clear or
                        // added here are drawn.
                        mshopDetailLvAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e){
                    e.printStackTrace();
                    // A body that fails to decode or parse only hides the loading area; end_flag
                    // keeps its value.
                    load.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the loading area is hidden and the list stays as it was.
                load.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("AUTHCODE", "YOUR_AUTH_CODE");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> maps = new HashMap<String, String>();

                maps.put("companyid",String.valueOf(BaseApplication.dat_company_id));
                maps.put("staffid",String.valueOf(BaseApplication.staff_id));
                maps.put("templateid", String.valueOf(templateid));
                maps.put("customid",String.valueOf(customid));
                maps.put("startcity",start_city);

                if(IsNotNull.judge(endciity)&&!"不限".equals(endciity))
                {
                    maps.put("endciity",endciity);
                }

                if(IsNotNull.judge(walktype)&&!"不限".equals(walktype))
                {
                    // walktype is sent as its position in name_array minus one
                    int j;
                    // Example: if walktype matches name_array entry 2, the loop stops at j = 2 and
                    // "1" is sent; with no match j ends at name_array.size() and size minus one is
                    // sent.
                    for(j=0;j<name_array.size();j++)
                    {
                        if(walktype.equals(name_array.get(j)))
                        {break;}
                    }

                    maps.put("walktype",String.valueOf(j-1));
                }

                if(IsNotNull.judge(linename))
                {
                    maps.put("linename",linename);
                }


                // index starts at 1 and is raised before each next-page request, so pagenum runs
                // 1, 2, 3 as the user scrolls.
                maps.put("pagenum",String.valueOf(index));

                Log.d("mshop_map", maps.toString());
                return maps;
            }
        };
        queue.add(request);
    }

    /**
     * Starts a fresh search from page 1 with the given filters. Before a first page has been shown
     * there is no adapter yet, so the search loads as the first page.
     */
    private void clear(String scity, String city,String day,String line)
    {
        // The filter fields are set before any request because getParams reads them when the
        // request is sent.
        start_city = scity;
        linename = line;
        endciity = city;
        walktype = day;

        // end_flag and index are reset so the fresh search starts at page 1 and can page again.
        end_flag = false;
        index = 1;
        // The list is emptied in place, not replaced, because the adapter keeps a reference to
        // this same list.
        mlist.clear();
        if (mshopDetailLvAdapter == null) {
            getData("first");
            return;
        }
        // The cleared rows disappear at once; the "update" response then appends page 1, or shows
        // the empty state if it is empty.
        mshopDetailLvAdapter.notifyDataSetChanged();
        getData("update");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1564 is acted on, and data must then be non-null; the new start city is
        // shown and the search reruns with the filters read from the header.
        if (resultCode == 1564) {
            start_city = data.getStringExtra("city");
            showArea(start_city);

            TextView date = (TextView) des_date.getChildAt(1);
            TextView city = (TextView) des_city.getChildAt(1);
            clear(start_city,city.getText().toString(),date.getText().toString(),editText.getText().toString());
        }
    }

    /**
     * Nothing changes when IsNotNull.judge rejects the area, so the button keeps its previous
     * text.
     */
    private void showArea(String area)
    {
        if(IsNotNull.judge(area))
        {
            // The leading space is where the location icon goes; the span below covers character
            // 0.
            SpannableString spannableString = new SpannableString(
                    " " + area
            );

            Drawable d = getResources().getDrawable(R.mipmap.local_red);
            spannableString.setSpan(new ImageSpan(d), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The span holds this same Drawable, so setting its bounds after setSpan still draws
            // the icon at 25x35.
            d.setBounds(0, 0, 25, 35);
            right_button.setText(spannableString);
        }
    }
}
