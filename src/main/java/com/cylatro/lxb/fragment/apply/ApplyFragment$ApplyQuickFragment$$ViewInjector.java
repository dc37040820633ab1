/*
 * Binds apply_quick_listview to the quick_list field of the nested ApplyQuickFragment, and clears
 * that field in reset.
 */
package com.cylatro.lxb.fragment.apply;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class ApplyFragment$ApplyQuickFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ApplyFragment.ApplyQuickFragment target, Object source) {
    View view;
    // A missing apply_quick_listview id makes the lookup throw, naming quick_list.
    view = finder.findRequiredView(source, R.id.apply_quick_listview, "field 'quick_list'");
    target.quick_list = (ListView) view;
  }

  public static void reset(ApplyFragment.ApplyQuickFragment target) {
    target.quick_list = null;
  }
}
