/*
 * Lists departure cities grouped by initial. update filters mlist, passes the matches to
 * SortListView.sort, and uses the returned group positions and display strings to replace the list
 * adapter. Clicking a non-group row returns its text under "city" with result code 1564 and
 * finishes the activity.
 */
package com.cylatro.lxb.fragment.apply;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.cylatro.lxb.R;
import com.cylatro.lxb.po.apply.City;
import com.cylatro.lxb.view.SortListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 出发城市列表：按首字母分组，输入时过滤，选中后以 1564 + "city" 返回
 */
public class CityFragment extends Fragment {
    SortListView listView;
    List<City> mlist;
    /**
     * Holds the positions of group rows in results; it is replaced together with results on each
     * update, so clicks always index the current list.
     */
    List<Integer> grouplist = new ArrayList<Integer>();
    List<String> results = new ArrayList<String>();

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apply_city_fragment, container, false);
        listView = (SortListView) view.findViewById(R.id.apply_city_list);
        // The city list must be passed in the arguments under "mlist"; without it, mlist is null
        // and update fails.
        mlist = (List<City>) getArguments().getSerializable("mlist");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // 字母分组行不能选
                if (!grouplist.contains(position)) {
                    Intent intent = new Intent();
                    intent.putExtra("city", results.get(position));
                    getActivity().setResult(1564, intent);
                    getActivity().finish();
                }
            }
        });
        update("");
        return view;
    }

    /**
     * 城市名、拼音或首字母缩写包含输入的城市
     */
    @SuppressWarnings("unchecked")
    public void update(String text) {
        // Only the name is compared without lowercasing, while pinyin and acronym are lowercased.
        // An empty or blank text matches every city, which is how the first call shows the full
        // list.
        String key = text.trim().toLowerCase();
        List<String[]> slist = new ArrayList<String[]>();
        for (City city : mlist) {
            if (city.getName().contains(key) || city.getPinyin().toLowerCase().contains(key)
                    || city.getAcronym_word().toLowerCase().contains(key)) {
                slist.add(new String[]{city.getName(), city.getInitial().toUpperCase()});
            }
        }
        List flist = listView.sort(slist, 1);
        grouplist = (List<Integer>) flist.get(0);
        results = (List<String>) flist.get(1);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.apply_city_item, results));
    }
}
