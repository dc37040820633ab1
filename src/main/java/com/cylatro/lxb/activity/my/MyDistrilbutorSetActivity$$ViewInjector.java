/*
 * Binds the distributor settings screen's views to its activity's fields and clears them again.
 * inject looks up each view id through the ButterKnife finder, casts the result to the field's
 * type and stores it on the target. reset sets the same seven fields back to null.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class MyDistrilbutorSetActivity$$ViewInjector {
  /**
   * Each lookup is required. The text passed with each id names the field for the error reported
   * when source has no such view. A view of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.MyDistrilbutorSetActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.my_distributor_switch, "field 'my_switch'");
    target.my_switch = (Switch) view;
    view = finder.findRequiredView(source, R.id.sec_distrilbutor_layout_account, "field 'layout_account'");
    target.layout_account = (View) view;
    view = finder.findRequiredView(source, R.id.sec_distrilbutor_edtext_account, "field 'edtext_account'");
    target.edtext_account = (EditText) view;
    view = finder.findRequiredView(source, R.id.sec_distrilbutor_case, "field 'distrilbutor_case'");
    target.distrilbutor_case = (TextView) view;
  }

  /**
   * Drops each reference that inject stored, so the activity stops holding these views. After this
   * the fields are null until inject runs again.
   */
  public static void reset(com.cylatro.lxb.activity.my.MyDistrilbutorSetActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.my_switch = null;
    target.layout_account = null;
    target.edtext_account = null;
    target.distrilbutor_case = null;
  }
}
