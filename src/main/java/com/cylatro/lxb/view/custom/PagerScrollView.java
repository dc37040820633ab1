/*
 * A ScrollView with no behaviour of its own, built from layout XML through the two-argument
 * constructor.
 */
package com.cylatro.lxb.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView，ScrollViewListener.onScrollChanged 的参数类型
 */
public class PagerScrollView extends ScrollView {

    public PagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
