/*
 * Binds the four views RedisterOneActivity uses to its fields by resource id: the title bar's
 * right text, its title and its left back icon, plus the phone field. reset nulls the same four
 * fields.
 */
package com.cylatro.lxb.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class RedisterOneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.login.RedisterOneActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, so the layout must define all four
    // ids. The casts fix the widget type each id must have.
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (com.cylatro.lxb.view.fontawesome.FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.edtext_register_phone, "field 'register_phone'");
    target.register_phone = (android.widget.EditText) view;
  }

  public static void reset(com.cylatro.lxb.activity.login.RedisterOneActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.register_phone = null;
  }
}
