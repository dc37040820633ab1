/*
 * Binds the four views of ForwdPasswdActivity: inject finds each id in source through the finder,
 * casts the view and stores it in the matching field, and reset sets the same four fields back to
 * null. ButterKnife.inject(this) in the activity's onCreate runs inject, and an id missing from
 * the layout fails with the quoted field description.
 */
package com.cylatro.lxb.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class ForwdPasswdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.login.ForwdPasswdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.log_edtext_register_phone, "field 'reset_phone'");
    target.reset_phone = (EditText) view;
  }

  /**
   * Drops every reference inject stored, so the activity no longer holds these views.
   */
  public static void reset(com.cylatro.lxb.activity.login.ForwdPasswdActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.reset_phone = null;
  }
}
