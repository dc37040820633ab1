/*
 * Lists the current staff member's locally stored messages using the same row layout and adapter
 * as the system messages. Each Message from MessageDAO for BaseApplication.staff_id becomes a News
 * item: its summary is the title and its time, turned into text, is the date. The list order is
 * the order the DAO returns.
 */
package com.cylatro.lxb.fragment.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.adapter.my.MyNewsAdapter;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.db.Message.MessageDAO;
import com.cylatro.lxb.po.message.Message;
import com.cylatro.lxb.po.my.News;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户消息: 本地消息库(db/Message)里当前成员的消息，新的在前
 */
public class UserNewsFragment extends Fragment {
    @InjectView(R.id.my_news_list)
    ListView news_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sec_my_news_fragment, container, false);
        ButterKnife.inject(this, view);
        List<News> lsne = new ArrayList<News>();
        // Reads the database on the main thread while the view is being created; with no stored
        // messages the list is empty.
        for (Message message : new MessageDAO(getActivity()).getMessage(BaseApplication.staff_id)) {
            News news = new News();
            news.setMsg_title(message.getMessage_sum());
            // News takes its date as a string, so the stored time goes in through String.valueOf
            // without further formatting.
            news.setMsg_date(String.valueOf(message.getMessage_time()));
            lsne.add(news);
        }
        news_list.setAdapter(new MyNewsAdapter(getActivity(), lsne));
        return view;
    }
}
