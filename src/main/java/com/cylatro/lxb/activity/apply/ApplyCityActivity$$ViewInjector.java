/*
 * Assigns the four view fields of ApplyCityActivity from a view source, and clears them again.
 */
package com.cylatro.lxb.activity.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class ApplyCityActivity$$ViewInjector {
  /**
   * Each lookup uses ButterKnife's required-view search, and its description string names the
   * target field. The cast after each lookup must match the view's real class, or a
   * ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.apply.ApplyCityActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_city_filter, "field 'editText'");
    target.editText = (EditText) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
  }

  /**
   * Only nulls the fields; no views are touched.
   */
  public static void reset(com.cylatro.lxb.activity.apply.ApplyCityActivity target) {
    target.editText = null;
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
  }
}
