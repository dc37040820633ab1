package com.cylatro.lxb.view.selectlistview.inter;

import android.view.View;

/**
 * 带固定分组头的列表的适配器接口（PinnedHeaderNoScrollListView 的适配器）
 */
public interface IPinnedHeader {

    /**
     * The pinned header state (0 gone, 1 shown, 2 pushed up) for the list's first visible position.
     */
    int getPinnedHeaderState(int position);

    /**
     * Binds the pinned header view to the section of the given first visible position.
     */
    void configurePinnedHeader(View header, int position);
}
