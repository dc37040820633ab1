/*
 * Fills MshopSetActivity's four view fields from its layout for ButterKnife. inject finds each id
 * in source and casts the view, and findRequiredView throws if an id is missing. reset clears the
 * fields to null.
 */
package com.cylatro.lxb.activity.mshop;

import android.view.View;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class MshopSetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.mshop.MshopSetActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (com.cylatro.lxb.view.fontawesome.FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (android.widget.TextView) view;
    // set_warn is the hint line whose text the activity picks according to its type extra.
    view = finder.findRequiredView(source, R.id.mshop_set_warn, "field 'set_warn'");
    target.set_warn = (android.widget.TextView) view;
  }

  public static void reset(com.cylatro.lxb.activity.mshop.MshopSetActivity target) {
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
    target.set_warn = null;
  }
}
