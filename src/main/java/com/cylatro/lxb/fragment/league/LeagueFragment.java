/*
 * Loads nearby franchise companies into a grid. getData posts company and staff ids, decodes the
 * response, builds a League from each JSON object, stores its distance from the device position,
 * and sorts the list before refreshing the adapter that shares it. Tapping a cell opens
 * LeagueDetailActivity, and a 1979 result code from it reloads the list.
 */
package com.cylatro.lxb.fragment.league;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.league.LeagueDetailActivity;
import com.cylatro.lxb.adapter.league.LeagueGridAdapter;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.league.League;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加盟：附近的服务商，按距离由近到远
 */
public class LeagueFragment extends Fragment {
    GridView gridView;
    LeagueGridAdapter adapter;
    /**
     * Shared by reference with LeagueGridAdapter; getData clears and refills it in place.
     */
    List<League> lsle = new ArrayList<League>();
    RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sec_league_main, container, false);
        gridView = (GridView) view.findViewById(R.id.league_main_gridview);
        ((TextView) view.findViewById(R.id.top_title)).setText(R.string.league_title);
        view.findViewById(R.id.top_function_left).setVisibility(View.GONE);
        queue = VolleyQuery.getQueue(getActivity());
        adapter = new LeagueGridAdapter(getActivity(), lsle);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                League league = lsle.get(position);
                Intent intent = new Intent(getActivity(), LeagueDetailActivity.class);
                // 详情页用 getStringExtra / getDoubleExtra 读取
                intent.putExtra("company_id", String.valueOf(league.getCompany_id()));
                // Uses the brand as the title when IsNotNull.judge accepts it, otherwise the
                // company name.
                intent.putExtra("title", IsNotNull.judge(league.getCompany_brand()) ? league.getCompany_brand() : league.getCompany_name());
                intent.putExtra("distance", league.getDistance());
                startActivityForResult(intent, 1979);
            }
        });
        getData();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //同步过供应商，刷新列表
        if (resultCode == 1979) {
            // Reloads on result code 1979 regardless of the request code; super has already run
            // above.
            getData();
        }
    }

    private void getData() {
        String url = ConfigStr.api_base + "join/list";
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    String r = new String(Base64.decode(response, Base64.DEFAULT));
                    Log.d("response_league_list", r);
                    JSONArray array = new JSONArray(new JSONObject(r).getString("RS100018"));
                    // The list is cleared before any element is parsed, so a failure midway leaves
                    // the entries read so far, unsorted because the sort is skipped.
                    // notifyDataSetChanged below runs either way.
                    lsle.clear();
                    for (int i = 0; i < array.length(); i++) {
                        League league = new League(array.getJSONObject(i));
                        league.setDistance(distance(league.getCompany_coordinate()));
                        lsle.add(league);
                    }
                    // Sorts with League's own ordering, after every entry has had its distance
                    // set.
                    Collections.sort(lsle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, and the grid keeps its current contents.
                Log.d("error_league_list", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Both ids are posted even when staff_id is 0; only the AUTHCODE changes.
                map.put("AUTHCODE", BaseApplication.staff_id == 0 ? "LXB31118" : "LXB31218");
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
        queue.add(request);
    }

    /**
     * 当前位置（BaseApplication）到 company_coordinate（"经度,纬度"）的球面距离，单位米；坐标缺失时排在最后
     */
    private static double distance(String coordinate) {
        try {
            // Expects longitude first, then latitude, separated by a comma; spaces around either
            // part are trimmed.
            String[] lnglat = coordinate.split(",");
            double lng = Math.toRadians(Double.parseDouble(lnglat[0].trim()));
            double lat = Math.toRadians(Double.parseDouble(lnglat[1].trim()));
            double myLng = Math.toRadians(BaseApplication.lontitude);
            double myLat = Math.toRadians(BaseApplication.latitude);
            // Haversine formula on a sphere of radius 6378137 m. Example: with the device at 0,0
            // and a company at "0,1", h = sin²(0.5°), so the result is 2 * 6378137 * 0.5° in
            // radians, about 111319 m.
            double h = Math.pow(Math.sin((lat - myLat) / 2), 2)
                    + Math.cos(lat) * Math.cos(myLat) * Math.pow(Math.sin((lng - myLng) / 2), 2);
            return 2 * 6378137 * Math.asin(Math.sqrt(h));
        } catch (Exception e) {
            // A null coordinate, a value with no comma, or a non-numeric part lands here and gets
            // Double.MAX_VALUE.
            return Double.MAX_VALUE;
        }
    }
}
