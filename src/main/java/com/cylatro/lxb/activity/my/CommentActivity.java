/*
 * Sets up the comment list layout and binds its ListView with ButterKnife; no adapter or data is
 * attached here, so the list stays empty.
 */
package com.cylatro.lxb.activity.my;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;

/**
 * 评论列表
 */
public class CommentActivity extends BaseActivity {
    @InjectView(R.id.sec_comment_lv)
    ListView comment_lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_my_comment);
        ButterKnife.inject(this);
    }
}
