package com.cylatro.lxb.view.selectlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cylatro.lxb.view.selectlistview.inter.IPinnedHeader;

/**
 * 带固定分组头的 ListView；按全部内容的高度测量（不自己滚动），可放在 ScrollView 里
 */
public class PinnedHeaderNoScrollListView extends ListView {

    private IPinnedHeader mAdapter;
    private View mHeaderView;
    private boolean mHeaderViewVisible;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    public PinnedHeaderNoScrollListView(Context context) {
        super(context);
    }

    public PinnedHeaderNoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view drawn over the top of the list for the current section, e.g. an inflated section
     * row. The adapter (an IPinnedHeader) binds it in configurePinnedHeader.
     */
    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            if (mHeaderView.getLayoutParams() == null) {
                mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A fading edge would show through under the header.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    /**
     * An adapter that is an IPinnedHeader drives the pinned header; any other adapter shows none.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter instanceof IPinnedHeader ? (IPinnedHeader) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, expandSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /**
     * Places the pinned header for the first visible position: hidden, at the top, or pushed up
     * by the bottom of the first visible row (the row just above the next section).
     */
    private void configureHeaderView(int position) {
        if (mHeaderView == null || mAdapter == null) {
            mHeaderViewVisible = false;
            return;
        }
        switch (mAdapter.getPinnedHeaderState(position)) {
            case IPinnedHeader.PINNED_HEADER_VISIBLE:
                mAdapter.configurePinnedHeader(mHeaderView, position);
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            case IPinnedHeader.PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                if (firstView == null) {
                    mHeaderViewVisible = false;
                    break;
                }
                int bottom = firstView.getBottom();
                int y = bottom < mHeaderViewHeight ? bottom - mHeaderViewHeight : 0;
                mAdapter.configurePinnedHeader(mHeaderView, position);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, y + mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            case IPinnedHeader.PINNED_HEADER_GONE:
            default:
                mHeaderViewVisible = false;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null) {
            // Scrolling moves the rows without a new layout, so the header follows here.
            configureHeaderView(getFirstVisiblePosition());
            if (mHeaderViewVisible) {
                drawChild(canvas, mHeaderView, getDrawingTime());
            }
        }
    }
}
