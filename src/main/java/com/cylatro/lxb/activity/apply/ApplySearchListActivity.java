/*
 * Shows a paged list of goods found by a search whose arguments come from the launching intent,
 * with two dropdowns that narrow it by start city and walk type. onCreate binds the views, sets up
 * the header, dropdowns and list footer, and then sends the first POST. The "first" response fills
 * the goods list and creates the adapter, and later responses append to that same list. Scrolling
 * to the footer requests the next page, and picking a dropdown value goes through clear, which
 * resets the page number and the list before fetching again. The fields index, mlist, slist,
 * end_flag and the filter strings are shared state that each request reads when its parameters are
 * built.
 */
package com.cylatro.lxb.activity.apply;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.adapter.mshop.MshopDetailLvAdapter;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.apply.ApplySearch;
import com.cylatro.lxb.po.mshop.MshopGoods;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ApplySearchListActivity extends BaseActivity {
    @InjectView(R.id.apply_search_sp1)
    BetterSpinner spinner1;
    @InjectView(R.id.apply_search_sp2)
    BetterSpinner spinner2;
    @InjectView(R.id.apply_search_lv)
    ListView listview;
    @InjectView(R.id.apply_top_left)
    FontAwesomeText left;
    @InjectView(R.id.apply_top_right)
    LinearLayout right;
    @InjectView(R.id.apply_top_search)
    TextView center;
    @InjectView(R.id.load_area)
    LinearLayout load;

    /**
     * Page number sent as pagenum. It starts at 1, goes up by one before each scroll load, and
     * clear sets it back to 1.
     */
    int index = 1;
    /**
     * Start-city choices for the first dropdown. Because this is a set, a city repeated within or
     * across responses appears once, and its dropdown order follows the set's iteration order, not
     * the response.
     */
    HashSet<String> slist= new HashSet<>() ;

    LinearLayout apply_no;
    TextView foot;
    LayoutInflater layoutInflater;
    /**
     * The same list object is handed to the adapter, so clearing or adding in place changes what
     * the list shows once notifyDataSetChanged runs. The first response replaces it with the
     * response's own list.
     */
    List<MshopGoods> mlist = new ArrayList<>();
    MshopDetailLvAdapter mshopDetailLvAdapter;
    RequestQueue queue;
    String lineclass;
    String hottheme;
    String keyword;
    String start_city;
    String walktype;
    /**
     * Brand passed to a newly built adapter. It is set only while appending later pages, to the
     * brand of the last goods item on that page.
     */
    String company_brand;
    /**
     * While true, reaching the footer requests no page. Later responses set it back to false only
     * when five or more goods arrive, and clear also resets it.
     */
    Boolean end_flag = false;
    ApplySearch applySearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_searchlist_activity);
        ButterKnife.inject(this);
        queue = VolleyQuery.getQueue(this);
        // Set once up front, so the caller gets this result code and an empty intent whichever way
        // the screen is finished.
        setResult(1984, new Intent());
        // intiview must run before getdata, because getdata hides apply_no, which only exists
        // after the footer is inflated there.
        intiview();
        getdata("first");
    }



    /**
     * Reads the search arguments from the launching intent. Any of them may be null. Only
     * non-empty lineclass, hottheme and keyword are sent as parameters.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        lineclass = intent.getStringExtra("lineclass");
        keyword = intent.getStringExtra("keyword");
        hottheme = intent.getStringExtra("hottheme");
        center.setText(keyword);
    }

    /**
     * Fills both dropdowns and gives each a listener that turns the two current choices into new
     * filters and restarts the search.
     */
    private void getSpinner() {

        // Built from slist as it is now; each response that carries cities rebuilds this adapter
        // after adding them.
        List<String> cities = new ArrayList<>(slist);
        ArrayAdapter adapter2 = new ArrayAdapter<>(this, R.layout.spinner_dropdown_item, cities);
        spinner1.setAdapter(adapter2);
        // Walk-type choices come from a string array resource, and their labels are matched below
        // against three fixed texts.
        String[] list = getResources().getStringArray(R.array.apply_hotheme);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_dropdown_item, list);
        slist.add(getString(R.string.apply_nolimit));
        spinner2.setAdapter(adapter);
        spinner1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String spinner1_selected;
                String spinner2_selected;
                // The clicked row's text becomes the new city, and the no-limit label becomes an
                // empty filter.
                if (((TextView)view).getText().toString().equals(getString(R.string.apply_nolimit))) {
                    spinner1_selected = "";
                } else {
                    spinner1_selected = ((TextView)view).getText().toString();
                }
                // Only the clicked row is passed in, so the walk type is read from the other
                // dropdown's current text.
                if (spinner2.getText().toString().equals(getString(R.string.apply_nolimit))) {
                    spinner2_selected = "";
                } else {
                    spinner2_selected= spinner2.getText().toString();
                }
                // Only the three known walk-type labels map to 0, 1 and 2. Any other text,
                // including an empty one (不限), sends no walk type.
                String type_selected = "";
                if (spinner2_selected.equals("跟团游")) {
                    type_selected = "0";
                } else if (spinner2_selected.equals("自由行")) {
                    type_selected = "1";
                } else if (spinner2_selected.equals("半自助")) {
                    type_selected = "2";
                }

                // Both values become the new filters, and clear restarts the search from page 1.
                clear(spinner1_selected, type_selected);
            }
        });
        spinner2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String spinner1_selected;
                String spinner2_selected;
                // Mirrors the first listener: here the clicked row gives the walk type, and the
                // city comes from the first dropdown's text.
                if (((TextView)view).getText().toString().equals(getString(R.string.apply_nolimit))) {
                    spinner2_selected = "";
                } else {
                    spinner2_selected = ((TextView)view).getText().toString();
                }
                if (spinner1.getText().toString().equals(getString(R.string.apply_nolimit))) {
                    spinner1_selected = "";
                } else {
                    spinner1_selected= spinner1.getText().toString();
                }
                // Uses the same label-to-code mapping as the first listener.
                String type_selected = "";
                if (spinner2_selected.equals("跟团游")) {
                    type_selected = "0";
                } else if (spinner2_selected.equals("自由行")) {
                    type_selected = "1";
                } else if (spinner2_selected.equals("半自助")) {
                    type_selected = "2";
                }

                clear(spinner1_selected, type_selected);

            }
        });
    }

    /**
     * Runs once from onCreate, before any request is sent.
     */
    private void intiview() {
        getIntentData();
        getSpinner();
        layoutInflater = LayoutInflater.from(this);
        // Tapping either the search title or the back icon closes the screen, after the click is
        // reported to the instrumentation library.
        center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                finish();
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                finish();
            }
        });

        //添加底部加载更多
        View viewfoot = LayoutInflater.from(this).inflate(R.layout.main_bottom_loadmore, null);
        foot = (TextView) viewfoot.findViewById(R.id.main_load_more);
        apply_no = (LinearLayout) viewfoot.findViewById(R.id.no_goods_mhop);
        // The footer holds both the load-more text and the no-goods view, so getdata toggles them
        // through this one row. It is added before any adapter is set, which ListView on older
        // Android versions requires.
        listview.addFooterView(viewfoot);
    }

    /**
     * Runs only for the first response: it builds the adapter over mlist and installs the scroll
     * listener that loads later pages.
     */
    private void setAdapter() {
        spinner2.setSelection(0);
        load.setVisibility(View.GONE);
        mshopDetailLvAdapter = new MshopDetailLvAdapter(mlist, this,"apply",1,company_brand);
        listview.setAdapter(mshopDetailLvAdapter);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {

                    // getCount() includes the footer, so this fires when the footer row is on screen.
                    case SCROLL_STATE_IDLE:
                        // For example, 10 goods plus the footer give getCount 11, so a page is
                        // requested when the last visible position is 10. end_flag is set right
                        // after the request is queued; the response is delivered later on the main
                        // thread, so it cannot reset the flag in between.
                        if (view.getLastVisiblePosition() == view.getCount() - 1 && !end_flag) {
                            index++;
                            getdata("update");
                            end_flag = true;
                        }
                        break;


                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Sends one POST for page index with the current filters: method "first" builds the list, and
     * any other value appends to it. Volley reads the headers and parameters when it builds the
     * request, not when this method returns, so they use the field values at that moment.
     */
    private void getdata(final String method) {
        apply_no.setVisibility(View.GONE);
        String url = ConfigStr.api_base + "supplier/searchList";
        // The body is Base64 text that decodes to JSON.
        StringUTF8Request stringUTF8Request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // The decoded bytes become a string in the platform's default charset.
                    byte[] textbyte = Base64.decode(s, Base64.DEFAULT);
                    String texts = new String(textbyte);
                    Log.d("RS100049", texts);
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(texts);
                    String detail = "";
                    // Staff users, those with a non-zero staff_id, read the result under one key
                    // and others under another; the header and parameters below follow the same
                    // split.
                    if (BaseApplication.staff_id != 0) {
                        detail = jsonObject.getString("RS100049");
                    } else {
                        detail = jsonObject.getString("RS100013");
                    }
                    Gson gson = new Gson();
                    applySearch = NBSGsonInstrumentation.fromJson(gson, detail, ApplySearch.class);
                    if (IsNotNull.judge(applySearch.getStart_city())) {
                        // Cities arrive as one '#'-separated string. For example, "A#B#A" adds A
                        // and B once each, and the dropdown adapter is then rebuilt from the whole
                        // set.
                        String[] sArray = applySearch.getStart_city().split("#");
                        for (int i = 0; i<sArray.length;i++) {
                            slist.add(sArray[i]);
                        }

                        List<String> cities =new ArrayList<>(slist) ;
                        ArrayAdapter adapter2 = new ArrayAdapter<>(ApplySearchListActivity.this, R.layout.spinner_dropdown_item, cities);
                        spinner1.setAdapter(adapter2);
                    }

                    switch (method) {
                        case "first":
                            // The response's list replaces mlist before setAdapter runs, so the
                            // adapter holds this new object and later pages are appended to it.
                            mlist = applySearch.getGoods_list();
                            setAdapter();
                            // Five goods counts as a full page. With 0 goods the footer is hidden
                            // and the no-goods view shown; with 1 to 4 only the footer is hidden.
                            // In both cases no more pages are requested, while 5 or more leaves
                            // loading enabled.
                            if (mlist.size() == 0) {
                                ((View) foot.getParent()).setVisibility(View.GONE);
                                apply_no.setVisibility(View.VISIBLE);
                                end_flag = true;
                            } else if (mlist.size() <5) {
                                ((View) foot.getParent()).setVisibility(View.GONE);
                                end_flag = true;
                            }
                            break;

                        default:
                            // Later pages are appended to the same list. For example, a page of 3
                            // after 10 rows gives 13 rows and stops further loads, while a page of
                            // 5 or more enables them again.
                            List<MshopGoods> templist = applySearch.getGoods_list();
                            if (templist.size() != 0) {
                                ((View) foot.getParent()).setVisibility(View.VISIBLE);
                                for (MshopGoods m :templist) {
                                    company_brand = m.getcompany_brand();
                                    mlist.add(m);
                                }
                                if (templist.size() <5) {
                                    ((View) foot.getParent()).setVisibility(View.GONE);
                                    end_flag = true;
                                } else {
                                    end_flag = false;
                                }

                            }
                            else {
                                // An empty page shows the no-goods view only when nothing is
                                // listed at all, as after clear; otherwise only the footer is
                                // hidden.
                                if (mlist.size() == 0) {
                                    ((View) foot.getParent()).setVisibility(View.GONE);
                                    apply_no.setVisibility(View.VISIBLE);
                                } else {
                                    ((View) foot.getParent()).setVisibility(View.GONE);
                                }
                                end_flag = true;
                            }
                            // Runs for every non-first response, including empty ones, so a list
                            // emptied by clear is redrawn.
                            mshopDetailLvAdapter.notifyDataSetChanged();
                            break;
                    }

                } catch (Exception e) {
                    // Parse errors are only printed: the list and flags stay as they were, and the
                    // load area is not hidden.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors only hide the loading area; end_flag and index are left as they
                // are.
                load.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // The auth header value follows the same staff or non-staff split as the response
                // key.
                if (BaseApplication.staff_id != 0) {
                    map.put("AUTHCODE", "LXB21249");
                } else {
                    map.put("AUTHCODE", "LXB21113");
                }
                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Staff requests also carry the staff and company ids; each search filter is added
                // only when IsNotNull.judge accepts it.
                if (BaseApplication.staff_id != 0) {
                    map.put("staffid", String.valueOf(BaseApplication.staff_id));
                    map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                }
                if (IsNotNull.judge(lineclass)) {
                    map.put("lineclass", lineclass);
                }
                if (IsNotNull.judge(hottheme)) {
                    map.put("hottheme", hottheme);
                }
                if (IsNotNull.judge(keyword)) {
                    map.put("keyword", keyword);
                }
                if (IsNotNull.judge(walktype)) {
                    map.put("walktype", walktype);
                }
                if (IsNotNull.judge(start_city)) {
                    map.put("startcity", start_city);
                }

                // pagenum is always sent, using index as it stands when the parameters are built.
                map.put("pagenum", String.valueOf(index));
                Log.d("map", map.toString());
                return map;

            }
        };
        queue.add(stringUTF8Request);
    }

    /**
     * Starts a new search with the given filters from page 1. It empties the shared list in place
     * and fetches as an "update", so the current adapter is reused and an empty result shows the
     * no-goods view. Before the first response there is no adapter yet, so it fetches as "first".
     */
    private void clear(String startcity, String walktype) {
        // Resetting the flag lets scroll loading resume for the new search.
        end_flag = false ;
        mlist.clear();
        // City choices restart from the no-limit entry alone and are refilled from the next
        // response.
        slist.clear();
        slist.add(getString(R.string.apply_nolimit));
        start_city = startcity;
        this.walktype = walktype;
        index = 1;
        if (mshopDetailLvAdapter == null) {
            getdata("first");
        } else {
            mshopDetailLvAdapter.notifyDataSetChanged();
            getdata("update");
        }
    }

}
