/*
 * Binds MshopSettingActivity's view fields to the views in its layout, and clears them again.
 * inject looks up each id in source through the finder and casts the result to the field's type,
 * so a missing id or a view of another type fails here rather than later. reset sets the same
 * seven fields back to null.
 */
package com.cylatro.lxb.activity.mshop;

import android.view.View;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class MshopSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.mshop.MshopSettingActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.mshop_head_set, "field 'head_set'");
    target.head_set = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mshop_name_set, "field 'name_set'");
    target.name_set = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mshop_relation_set, "field 'relation_set'");
    target.relation_set = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mshop_phone_set, "field 'phone_set'");
    target.phone_set = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (com.cylatro.lxb.view.fontawesome.FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (android.widget.TextView) view;
  }

  public static void reset(com.cylatro.lxb.activity.mshop.MshopSettingActivity target) {
    target.head_set = null;
    target.name_set = null;
    target.relation_set = null;
    target.phone_set = null;
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
  }
}
