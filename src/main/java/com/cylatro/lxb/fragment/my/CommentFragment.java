/*
 * Inflates the sec_my_comment layout and binds its comment ListView; nothing fills the list in
 * this class.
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

/**
 * 评论列表
 */
public class CommentFragment extends Fragment {
    /**
     * ButterKnife fills this field from R.id.sec_comment_lv during inject.
     */
    @InjectView(R.id.sec_comment_lv)
    ListView comment_lv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sec_my_comment, container, false);
        ButterKnife.inject(this, view);
        return view;
    }
}
