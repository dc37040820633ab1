/*
 * Binds the password-reset screen's views into ResetTwoActivity's fields and clears them again.
 * inject looks up each id through the finder and casts it to the field's type, and reset sets
 * those same seven fields back to null. Every lookup is required, so a missing id fails with the
 * quoted field name in the message instead of leaving a null field.
 */
package com.cylatro.lxb.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class ResetTwoActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.cylatro.lxb.activity.login.ResetTwoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.edtext_redister_one_word, "field 'one_word'");
    target.one_word = (EditText) view;
    view = finder.findRequiredView(source, R.id.edtext_redister_two_word, "field 'two_word'");
    target.two_word = (EditText) view;
    // Both layout wrappers are stored as plain View with no cast, because only their backgrounds
    // are changed.
    view = finder.findRequiredView(source, R.id.login_layout_seting_onepaswd, "field 'layout_oneword'");
    target.layout_oneword = view;
    view = finder.findRequiredView(source, R.id.login_layout_seting_twopaswd, "field 'layout_twoword'");
    target.layout_twoword = view;
  }

  /**
   * Clears every field that inject assigned, so the target no longer holds these views.
   */
  public static void reset(com.cylatro.lxb.activity.login.ResetTwoActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.one_word = null;
    target.two_word = null;
    target.layout_oneword = null;
    target.layout_twoword = null;
  }
}
