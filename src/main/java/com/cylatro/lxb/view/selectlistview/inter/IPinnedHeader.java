package com.cylatro.lxb.view.selectlistview.inter;

import android.view.View;

/**
 * 带固定分组头的列表的适配器接口（PinnedHeaderNoScrollListView 使用）
 */
public interface IPinnedHeader {

    /**
     * 不显示固定头
     */
    int PINNED_HEADER_GONE = 0;
    /**
     * 固定头显示在列表顶部
     */
    int PINNED_HEADER_VISIBLE = 1;
    /**
     * 固定头被下一个分组往上推
     */
    int PINNED_HEADER_PUSHED_UP = 2;

    /**
     * One of the PINNED_HEADER_* states for the list's first visible position.
     */
    int getPinnedHeaderState(int position);

    /**
     * Binds the pinned header view to the section of the given first visible position.
     */
    void configurePinnedHeader(View header, int position);
}
