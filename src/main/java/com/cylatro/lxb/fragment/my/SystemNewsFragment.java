/*
 * Shows system messages fetched from myself/sysMsg in a list. onCreateView binds the list and
 * starts one POST through the shared Volley queue. The reply is Base64 text wrapping a JSON object
 * whose "RS100025" string holds the message array, which Gson turns into News items for a new
 * MyNewsAdapter. Failures of the request or of parsing are only logged, so the list stays empty.
 */
package com.cylatro.lxb.fragment.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cylatro.lxb.R;
import com.cylatro.lxb.adapter.my.MyNewsAdapter;
import com.cylatro.lxb.po.my.News;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息(myself/sysMsg)
 */
public class SystemNewsFragment extends Fragment {
    @InjectView(R.id.my_news_list)
    ListView news_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sec_my_news_fragment, container, false);
        ButterKnife.inject(this, view);
        getdata();
        return view;
    }

    private void getdata() {
        String url = ConfigStr.api_base + "myself/sysMsg";
        StringUTF8Request request = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response_news) {
                try {
                    String objstr = new String(Base64.decode(response_news, Base64.DEFAULT));
                    // The value under "RS100025" is a JSON string holding the array, not a nested
                    // array, so it is read with getString and parsed a second time by Gson.
                    String strob = NBSJSONObjectInstrumentation.init(objstr).getString("RS100025");
                    List<News> lsne = new Gson().fromJson(strob, new TypeToken<List<News>>() {}.getType());
                    // The reply can arrive after the fragment has left its activity; then no
                    // adapter is set, since one needs a context.
                    if (getActivity() != null) {
                        news_list.setAdapter(new MyNewsAdapter(getActivity(), lsne));
                    }
                } catch (Exception e) {
                    Log.d("error_news", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error_news", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("AUTHCODE", "LXB41215");
                return map;
            }
        };
        VolleyQuery.getQueue(getActivity()).add(request);
    }
}
