/*
 * Binds the list_view and include_empty views of MineApplyFragment's layout to mListView and
 * empty_line on injection, and sets both back to null in reset.
 */
package com.cylatro.lxb.fragment.apply;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.selectlistview.PinnedHeaderNoScrollListView;

public class MineApplyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MineApplyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    // The list_view view must be a PinnedHeaderNoScrollListView, or this cast fails.
    target.mListView = (PinnedHeaderNoScrollListView) view;
    view = finder.findRequiredView(source, R.id.include_empty, "field 'empty_line'");
    target.empty_line = (RelativeLayout) view;
  }

  public static void reset(MineApplyFragment target) {
    target.mListView = null;
    target.empty_line = null;
  }
}
