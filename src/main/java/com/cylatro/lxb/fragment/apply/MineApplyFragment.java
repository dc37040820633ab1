/*
 * Fetches the staff member's own suppliers, sorts them by line_type_letter, and rebuilds two lists
 * shared with CustomerPinnedHeaderAdapter. One list holds the rows, with a letter-only section row
 * before each group; the other holds the positions of those section rows. Tapping a row opens
 * ApplyListActivity with ismy 0, and a 1984 result code from it triggers a fresh fetch.
 */
package com.cylatro.lxb.fragment.apply;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.apply.ApplyListActivity;
import com.cylatro.lxb.adapter.apply.CustomerPinnedHeaderAdapter;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.apply.MineApply;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.selectlistview.PinnedHeaderNoScrollListView;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的供应商：按 line_type_letter 分组的列表，点一行进入供应商详情
 */
public class MineApplyFragment extends Fragment {
    @InjectView(R.id.list_view)
    PinnedHeaderNoScrollListView mListView;
    @InjectView(R.id.include_empty)
    RelativeLayout empty_line;

    /**
     * Both lists are handed to the adapter by reference in onCreateView, so setList must clear and
     * refill these same objects rather than assign new ones.
     */
    ArrayList<MineApply.My_supplier> mListItems = new ArrayList<MineApply.My_supplier>();
    ArrayList<Integer> mListSectionPos = new ArrayList<Integer>();
    CustomerPinnedHeaderAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apply_mine_fragment, container, false);
        ButterKnife.inject(this, view);
        adapter = new CustomerPinnedHeaderAdapter(getActivity(), mListItems, mListSectionPos);
        mListView.setAdapter(adapter);
        // 行的 row_title 带着供应商 id
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), ApplyListActivity.class);
                // The supplier id comes from the row view's tag, not from mListItems. ismy is
                // always 0 here, since every entry is already one of the user's suppliers.
                intent.putExtra("supplierid", (Integer) v.findViewById(R.id.row_title).getTag());
                intent.putExtra("ismy", 0);
                intent.putExtra("linetype", mListItems.get(position).getLine_type());
                intent.putExtra("lineclass", getResources().getStringArray(R.array.apply_lineclass)[0]);
                startActivityForResult(intent, 1984);
            }
        });
        getData();
        return view;
    }

    private void getData() {
        String url = ConfigStr.api_base + "supplier/mySupplier";
        // Always posts company and staff ids with a fixed AUTHCODE, whether or not staff_id is
        // set.
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Decoded as in the other lists: Base64 to JSON, then the RS100022 value is
                    // parsed by Gson into a MineApply.
                    String rs = new String(Base64.decode(response, Base64.DEFAULT));
                    Log.d("RS100022", rs);
                    MineApply mineApply = new Gson().fromJson(new JSONObject(rs).getString("RS100022"), MineApply.class);
                    setList(mineApply);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so the list and empty view keep their previous state.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("AUTHCODE", "LXB21222");
                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                map.put("staffid", String.valueOf(BaseApplication.staff_id));
                return map;
            }
        };
        VolleyQuery.getQueue(getActivity()).add(request);
    }

    /**
     * 按字母排序，每组前插一行只带字母的分组行
     */
    private void setList(MineApply mineApply) {
        // Sorting a copy leaves the order of the parsed list untouched.
        List<MineApply.My_supplier> suppliers = new ArrayList<MineApply.My_supplier>(mineApply.getMy_supplier());
        Collections.sort(suppliers, new Comparator<MineApply.My_supplier>() {
            @Override
            public int compare(MineApply.My_supplier a, MineApply.My_supplier b) {
                return a.getLine_type_letter().compareTo(b.getLine_type_letter());
            }
        });
        mListItems.clear();
        mListSectionPos.clear();
        // letter starts as null, so the first supplier always opens a section, since equals(null)
        // is false.
        String letter = null;
        for (MineApply.My_supplier supplier : suppliers) {
            if (!supplier.getLine_type_letter().equals(letter)) {
                letter = supplier.getLine_type_letter();
                MineApply.My_supplier section = mineApply.new My_supplier();
                section.setLine_type_letter(letter);
                // Example: letters B, A, A sort to A, A, B, giving rows [A-section, A1, A2,
                // B-section, B1] and section positions [0, 3]. Each position is recorded before
                // its section row is added, so it equals that row's index.
                mListSectionPos.add(mListItems.size());
                mListItems.add(section);
            }
            mListItems.add(supplier);
        }
        adapter.notifyDataSetChanged();
        // The empty view is shown only when no supplier came back, because any supplier also adds
        // a section row.
        empty_line.setVisibility(mListItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 详情页取消同步后返回 1984，重新取列表
        if (resultCode == 1984) {
            // Refetches the whole list so that removed suppliers disappear; the request code is
            // not checked.
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
