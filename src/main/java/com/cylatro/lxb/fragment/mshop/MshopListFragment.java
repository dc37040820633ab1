/*
 * Loads a template catalogue from the server and lists it grouped by category. onCreateView hands
 * the adapter the shared types list and map, registers the reload receiver and calls getData.
 * getData posts the company and staff ids to api_base plus path, decodes the Base64 reply, reads
 * the JSON string under key and passes it to show; show fills types and map before the adapter is
 * notified. A subclass reuses this flow by changing path and key and overriding show. Each reload
 * broadcast simply reruns getData.
 */
package com.cylatro.lxb.fragment.mshop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.adapter.mshop.MshopListAdapter;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.mshop.Classify_template;
import com.cylatro.lxb.po.mshop.MshopList;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.custom.NoScorllListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线模板: the template catalogue by category (mstore/templateList), categories in order_num order,
 * templates in each category too. Reloads on "update.mshop.online" (a template was added or deleted,
 * so the used marks change).
 */
public class MshopListFragment extends Fragment {
    NoScorllListView mshop_list;
    LinearLayout load;

    /**
     * Category names in display order; each one is also a key into map.
     */
    List<String> types = new ArrayList<String>();
    /**
     * Sorted templates for each category name. getData clears and refills this map and types in
     * place, never replacing them, then notifies the adapter.
     */
    Map<String, ArrayList<Classify_template>> map = new HashMap<String, ArrayList<Classify_template>>();
    MshopListAdapter adapter;
    BroadcastReceiver receiver = new ReloadReceiver();
    /** The list call and its reply key; 我的模板 asks for its own. */
    String path = "mstore/templateList";
    String key = "RS100005";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mshop_list_fragment, container, false);
        ButterKnife.inject(this, view);
        adapter = new MshopListAdapter(types, map, getActivity());
        mshop_list.setAdapter(adapter);
        IntentFilter filter = new IntentFilter("update.mshop.online");
        // Registered per created view and unregistered in onDestroyView, so reloads only arrive
        // while the view exists.
        BaseActivity.registerAppReceiver(getActivity(), receiver, filter);
        getData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }

    private void getData() {
        // Volley calls getHeaders and getParams when it sends the request. The listeners run on
        // the main thread, which lets them touch the views directly.
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST, ConfigStr.api_base + path,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body is Base64 text wrapping a JSON object. Its value under key
                            // is itself a JSON string that show parses.
                            String result = new String(Base64.decode(response, Base64.DEFAULT));
                            Log.d(key, result);
                            // Both collections are emptied before show, so a reload replaces the
                            // list and never appends to it.
                            types.clear();
                            map.clear();
                            show(new JSONObject(result).getString(key));
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after both success and a parse failure, so the loading view never
                        // stays up once a reply arrives.
                        load.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                load.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("AUTHCODE", "YOUR_AUTHCODE");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Both ids are sent as decimal strings taken from the application's current
                // session fields.
                params.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                params.put("staffid", String.valueOf(BaseApplication.staff_id));
                return params;
            }
        };
        VolleyQuery.getQueue(getActivity()).add(request);
    }

    /** Fills types and map from the reply. */
    void show(String json) {
        List<MshopList> lists = new Gson().fromJson(json, new TypeToken<List<MshopList>>() {
        }.getType());
        // order_num is a numeric string. For "3" and "1" the compare returns 3 - 1 = 2, so "1"
        // comes first. A non-numeric value throws, and the catch in onResponse logs it.
        Collections.sort(lists, new Comparator<MshopList>() {
            @Override
            public int compare(MshopList a, MshopList b) {
                return Integer.parseInt(a.getOrder_num()) - Integer.parseInt(b.getOrder_num());
            }
        });
        for (MshopList m : lists) {
            // The templates are copied before sorting, so the parsed object's own list keeps its
            // order. Collections.sort uses Classify_template's natural ordering.
            ArrayList<Classify_template> templates = new ArrayList<Classify_template>(m.getClassify_template());
            Collections.sort(templates);
            types.add(m.getClassify_name());
            // If two categories share a name, types holds the name twice while map keeps only the
            // later template list.
            map.put(m.getClassify_name(), templates);
        }
    }

    class ReloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
        }
    }
}
