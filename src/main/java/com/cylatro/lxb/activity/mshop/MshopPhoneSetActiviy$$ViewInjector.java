/*
 * Copies the views of MshopPhoneSetActiviy's layout into its fields. ButterKnife.inject on that
 * activity reaches inject here, which looks each id up in the given source and casts the view to
 * the field's type. reset sets the same seven fields back to null.
 */
package com.cylatro.lxb.activity.mshop;

import android.view.View;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class MshopPhoneSetActiviy$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from source, and the quoted field text goes into
   * its message. A view of another class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.mshop.MshopPhoneSetActiviy target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (com.cylatro.lxb.view.fontawesome.FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.mshop_setphone_left, "field 'left'");
    target.left = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.mshop_setphone_right, "field 'right'");
    target.right = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.mshop_cell_area, "field 'cell_area'");
    target.cell_area = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mshop_phone_area, "field 'phone_area'");
    target.phone_area = (android.widget.LinearLayout) view;
  }

  public static void reset(com.cylatro.lxb.activity.mshop.MshopPhoneSetActiviy target) {
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
    target.left = null;
    target.right = null;
    target.cell_area = null;
    target.phone_area = null;
  }
}
