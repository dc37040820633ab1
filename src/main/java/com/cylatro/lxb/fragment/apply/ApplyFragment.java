/*
 * Shows the supplier directory as one flat list in which each line-type string is followed by that
 * type's Supplier_info entries, fetched by a POST whose header code and parameters depend on
 * whether staff_id is set. Clicking a supplier row walks back to the nearest line-type row and
 * opens ApplyListActivity through openSupplier, which the nested ApplyQuickFragment also calls
 * when a letter-grouped entry is picked. The quick-search overlay is a static view set here and
 * hidden by the nested fragment, and a 1984 result code from the detail screen triggers a silent
 * reload.
 */
package com.cylatro.lxb.fragment.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.apply.ApplyListActivity;
import com.cylatro.lxb.activity.apply.ApplyMineActivity;
import com.cylatro.lxb.activity.apply.ApplySearchActivity;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.adapter.apply.ApplyQuickLvAdapter;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.apply.ApplyCompany;
import com.cylatro.lxb.po.apply.ApplyFilter;
import com.cylatro.lxb.po.apply.Supplier_info;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.cylatro.lxb.view.makername.RoundedImageView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 营销：供应商目录，按线路类型分组；快速查找按首字母；顶部进入搜索和我的供应商
 */
public class ApplyFragment extends Fragment {
    @InjectView(R.id.apply_top_left)
    FontAwesomeText left;
    @InjectView(R.id.applay_center_left)
    TextView center_left;
    @InjectView(R.id.applay_center_right)
    TextView center_right;
    @InjectView(R.id.apply_top_right)
    TextView right;
    @InjectView(R.id.apply_listview)
    ListView apply_listview;
    @InjectView(R.id.person_img_iv)
    RoundedImageView back_to_top;
    @InjectView(R.id.main_neterror)
    LinearLayout net_wrong;
    @InjectView(R.id.load_area)
    LinearLayout load;
    /**
     * 快速查找浮层，MainActivity 的返回键先收起它
     */
    public static View quick_search;

    RequestQueue queue;
    /**
     * 目录的行：线路类型（String）后跟它的供应商（Supplier_info）
     */
    List<Object> rows = new ArrayList<Object>();
    CompanyAdapter companyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apply_fragment, container, false);
        ButterKnife.inject(this, view);
        queue = VolleyQuery.getQueue(getActivity());
        // quick_search is reassigned on every onCreateView, so it refers to the overlay of the
        // newest view; it is null before the first view is created.
        quick_search = view.findViewById(R.id.apply_quick_search);
        // intiview must run before getData because it creates companyAdapter, which the response
        // callback notifies.
        intiview();
        // When NET_ERROR_JUMP is already set, no request is made and the error panel is shown
        // instead; tapping the panel retries.
        if (BaseActivity.NET_ERROR_JUMP) {
            load.setVisibility(View.GONE);
            net_wrong.setVisibility(View.VISIBLE);
        } else {
            getData("first");
        }
        return view;
    }

    private void intiview() {
        net_wrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Does nothing while NET_ERROR_JUMP is true; otherwise hides net_wrong and reloads with
                // getData("first").
                ((BaseActivity) getActivity()).netWorkStatus();
                if(BaseActivity.NET_ERROR_JUMP==false){
                    net_wrong.setVisibility(View.GONE);
                    getData("first");
                }
            }
        });
        // Top-left opens search and top-right opens the user's own suppliers; neither expects a
        // result.
        left.setOnClickListener(v -> startActivity(new Intent(getActivity(), ApplySearchActivity.class)));
        right.setOnClickListener(v -> startActivity(new Intent(getActivity(), ApplyMineActivity.class)));
        // Hiding the overlay plays slider_up first, while showing it switches it on with no
        // animation.
        center_right.setOnClickListener(v -> {
            if (quick_search.getVisibility() == View.VISIBLE) {
                quick_search.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slider_up));
                quick_search.setVisibility(View.GONE);
            } else {
                quick_search.setVisibility(View.VISIBLE);
            }
        });
        // Each time the view is created, a new ApplyQuickFragment is put into the overlay
        // container through the activity's fragment manager, replacing any earlier one.
        FragmentTransaction fts = getActivity().getSupportFragmentManager().beginTransaction();
        fts.replace(R.id.apply_quick_search, new ApplyQuickFragment());
        fts.commit();

        // companyAdapter gets the same rows object, so getData changes rows in place and only
        // needs notifyDataSetChanged; assigning a new list to rows would leave the adapter showing
        // the old one.
        companyAdapter = new CompanyAdapter(getActivity(), rows);
        apply_listview.setAdapter(companyAdapter);
        // Line-type rows are already disabled by CompanyAdapter.isEnabled, and the instanceof
        // check keeps any click on one from being cast to Supplier_info.
        apply_listview.setOnItemClickListener((parent, v, position, id) -> {
            Object row = rows.get(position);
            if (row instanceof Supplier_info) {
                openSupplier(((Supplier_info) row).getCompany_id(), ((Supplier_info) row).getIs_my(),
                        lineTypeOf(position));
            }
        });
        apply_listview.setOnScrollListener(new BackToTop());
        back_to_top.setOnClickListener(v -> apply_listview.setSelection(0));
    }

    /**
     * 打开供应商详情：lineclass 取全部线路
     */
    void openSupplier(int supplierid, int ismy, String linetype) {
        // onActivityResult reloads when the detail screen returns result code 1984; the request
        // code itself is not checked there.
        Intent intent = new Intent(getActivity(), ApplyListActivity.class);
        intent.putExtra("supplierid", supplierid);
        intent.putExtra("ismy", ismy);
        intent.putExtra("linetype", linetype);
        intent.putExtra("lineclass", getResources().getStringArray(R.array.apply_lineclass)[0]);
        startActivityForResult(intent, 1984);
    }

    /**
     * Walks from position back towards 0 and returns the first String row, which is the line type
     * heading that group. Example: for rows ["Domestic", s1, s2, "Outbound", s3], position 2 gives
     * "Domestic" and position 4 gives "Outbound". Returns an empty string if no heading comes
     * before the position.
     */
    private String lineTypeOf(int position) {
        for (int i = position; i >= 0; i--) {
            if (rows.get(i) instanceof String) {
                return (String) rows.get(i);
            }
        }
        return "";
    }

    /**
     * "first" 显示加载区并重建目录；其他（同步后返回）静默刷新
     */
    void getData(final String method) {
        // Only the first load shows the loading area; an "update" reload keeps the current list
        // visible while it refreshes.
        if (method.equals("first")) {
            load.setVisibility(View.VISIBLE);
        }
        String url = ConfigStr.api_base + "supplier/list";
        Map<String, String> params = new HashMap<String, String>();
        // Without a staff_id the body is empty and the other header code is sent; with one, both
        // company and staff ids are posted.
        if (BaseApplication.staff_id != 0) {
            params.put("companyid", String.valueOf(BaseApplication.dat_company_id));
            params.put("staffid", String.valueOf(BaseApplication.staff_id));
        }
        queue.add(new PostRequest(url, BaseApplication.staff_id != 0 ? "LXB21219" : "LXB21119", params, response -> {
            try {
                // The body is Base64 text that decodes to JSON; its RS100019 value is read as a
                // string and parsed by Gson into ApplyCompany entries.
                String rs = new String(Base64.decode(response, Base64.DEFAULT));
                Log.d("RS100019", rs);
                String list = new JSONObject(rs).getString("RS100019");
                ApplyCompany[] clist = new Gson().fromJson(list, ApplyCompany[].class);
                // rows is cleared only after parsing succeeds, so a malformed response leaves the
                // previous list in place, and the loading area is hidden either way.
                rows.clear();
                for (ApplyCompany company : clist) {
                    // Each company adds one heading row followed by all of its suppliers, which is
                    // the layout that lineTypeOf and CompanyAdapter rely on.
                    rows.add(company.getLine_type());
                    rows.addAll(company.getClist());
                }
                companyAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            load.setVisibility(View.GONE);
        }, error -> {
            // A network error hides the loading area and shows the tap-to-retry panel, even during
            // an "update" reload.
            load.setVisibility(View.GONE);
            net_wrong.setVisibility(View.VISIBLE);
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 详情页同步或取消同步后返回 1984，刷新“我的”标记
        if (resultCode == 1984) {
            getData("update");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 滚过第 3 行显示回到顶部
     */
    class BackToTop implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // firstVisibleItem counts from 0, so the button appears once the fifth row reaches the
            // top: 4 shows it and 3 hides it.
            back_to_top.setVisibility(firstVisibleItem > 3 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * POST 表单，带 AUTHCODE 头
     */
    static class PostRequest extends StringUTF8Request {
        String authcode;
        /**
         * Sent as the form body exactly as given, so an empty map posts no fields.
         */
        Map<String, String> params;

        PostRequest(String url, String authcode, Map<String, String> params,
                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, url, listener, errorListener);
            this.authcode = authcode;
            this.params = params;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> map = new HashMap<String, String>();
            map.put("AUTHCODE", authcode);
            return map;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            return params;
        }
    }

    /**
     * 目录列表：线路类型行不可点，供应商行显示品牌和新/已同步标记
     */
    static class CompanyAdapter extends BaseAdapter {
        /**
         * The same list object as ApplyFragment.rows, mixing String headings with Supplier_info
         * rows.
         */
        List<Object> rows;
        LayoutInflater inflater;

        CompanyAdapter(Context context, List<Object> rows) {
            this.rows = rows;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Heading rows report disabled, so the ListView neither highlights them nor delivers
            // item clicks for them.
            return rows.get(position) instanceof Supplier_info;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // There is no view holder; one layout serves both row kinds, so each bind looks up the
            // views again and switches visibility between the heading part and the supplier part.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.apply_fragment_lv, null);
            }
            TextView type = (TextView) convertView.findViewById(R.id.apply_lv_type);
            View item = convertView.findViewById(R.id.apply_lv_item);
            Object row = rows.get(position);
            if (row instanceof String) {
                type.setVisibility(View.VISIBLE);
                item.setVisibility(View.GONE);
                type.setText((String) row);
            } else {
                Supplier_info info = (Supplier_info) row;
                type.setVisibility(View.GONE);
                item.setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.apply_lv_brand)).setText(info.getCompany_brand());
                // is_new of 1 shows the new badge, and is_my of 0 shows the my badge while any
                // other value hides it. Both are set on every bind because rows are recycled.
                convertView.findViewById(R.id.apply_lv_new).setVisibility(info.getIs_new() == 1 ? View.VISIBLE : View.GONE);
                convertView.findViewById(R.id.apply_lv_my).setVisibility(info.getIs_my() == 0 ? View.VISIBLE : View.GONE);
            }
            return convertView;
        }
    }

    /**
     * 快速查找：供应商按品牌首字母分 A-G、H-N、O-T、U-Z 四组，点一个打开它的详情
     */
    public static class ApplyQuickFragment extends Fragment {
        @InjectView(R.id.apply_quick_listview)
        ListView quick_list;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.apply_quick_fragment, container, false);
            ButterKnife.inject(this, view);
            // 点浮层空白处收起
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // quick_search is a static field of ApplyFragment, so it must already be set when this
                    // click fires.
                    ApplyFragment.quick_search.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                            R.anim.slider_up));
                    // GONE takes effect at once; the parent still draws a view while its slider_up animation
                    // runs.
                    ApplyFragment.quick_search.setVisibility(View.GONE);
                }
            });
            // The list is requested as soon as the view exists, and quick_list has no adapter
            // until the response arrives; request errors are ignored.
            getFilter();
            return view;
        }

        private void getFilter() {
            String url = ConfigStr.api_base + "supplier/quickSearch";
            Map<String, String> params = new HashMap<String, String>();
            // Unlike the main list, only companyid is posted when staff_id is set, and with none
            // the body is empty.
            if (BaseApplication.staff_id != 0) {
                params.put("companyid", String.valueOf(BaseApplication.dat_company_id));
            }
            VolleyQuery.getQueue(getActivity()).add(new PostRequest(url,
                    BaseApplication.staff_id != 0 ? "LXB21220" : "LXB21120", params, response -> {
                try {
                    String rs = new String(Base64.decode(response, Base64.DEFAULT));
                    Log.d("RS100020", rs);
                    String list = new JSONObject(rs).getString("RS100020");
                    ApplyFilter[] flist = new Gson().fromJson(list, ApplyFilter[].class);
                    Map<Integer, List<ApplyFilter>> map = new HashMap<Integer, List<ApplyFilter>>();
                    // All four groups are created up front, so a group with no matches still
                    // exists as an empty list in the map.
                    for (int i = 0; i < 4; i++) {
                        map.put(i, new ArrayList<ApplyFilter>());
                    }
                    for (ApplyFilter filter : flist) {
                        // Entries are bucketed by the uppercased first letter: up to G goes to 0,
                        // H to N to 1, O to T to 2, and anything later to 3. For example, "k"
                        // becomes 'K' and goes to group 1, and digits also fall into group 0. An
                        // empty sttr_letter throws in charAt, and the catch then leaves the list
                        // without an adapter.
                        char c = Character.toUpperCase(filter.getSttr_letter().charAt(0));
                        map.get(c <= 'G' ? 0 : c <= 'N' ? 1 : c <= 'T' ? 2 : 3).add(filter);
                    }
                    quick_list.setAdapter(new ApplyQuickLvAdapter(map, getActivity(), this::pick));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
            }));
        }

        /**
         * sttr_name 是供应商 id，sttr_type 是 ismy（0 已同步，1 未同步）
         */
        private void pick(AdapterView<?> parent, View view, int position, long id) {
            // sttr_name is parsed with Integer.parseInt, so a non-numeric value throws here. The
            // line type is passed as an empty string because quick-search entries carry none.
            ApplyFilter filter = (ApplyFilter) parent.getItemAtPosition(position);
            quick_search.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slider_up));
            quick_search.setVisibility(View.GONE);
            // 所在的 ApplyFragment 以 tag "1" 加在 MainActivity 里
            ((ApplyFragment) getActivity().getSupportFragmentManager().findFragmentByTag("1"))
                    .openSupplier(Integer.parseInt(filter.getSttr_name()), filter.getSttr_type(), "");
        }
    }
}
