/*
 * Callback reporting a PagerScrollView's new and previous scroll offsets.
 */
package com.cylatro.lxb.view.custom.inter;

import com.cylatro.lxb.view.custom.PagerScrollView;

public interface ScrollViewListener {
    void onScrollChanged(PagerScrollView scrollView,
                         int x, int y, int oldx, int oldy);
}
