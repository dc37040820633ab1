/*
 * A list measured to the height of all its rows, as NoScorllListView does, so it can sit inside a
 * ScrollView; it adds nothing of its own.
 */
package com.cylatro.lxb.view.selectlistview;

import android.content.Context;
import android.util.AttributeSet;

import com.cylatro.lxb.view.custom.NoScorllListView;

/**
 * 分组列表（适配器实现 IPinnedHeader）；按全部内容的高度测量（不自己滚动），可放在 ScrollView 里
 */
public class PinnedHeaderNoScrollListView extends NoScorllListView {

    public PinnedHeaderNoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
