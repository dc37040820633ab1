/*
 * Binds ApplyMineActivity's title-bar views and its fragment container to the views with matching
 * ids, and clears them in reset.
 */
package com.cylatro.lxb.activity.apply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class ApplyMineActivity$$ViewInjector {
  /**
   * Each findRequiredView fails, naming the quoted field, if the id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.apply.ApplyMineActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.apply_mine_container, "field 'fragment_container'");
    target.fragment_container = (LinearLayout) view;
  }

  /**
   * Clears the same four fields that inject set.
   */
  public static void reset(com.cylatro.lxb.activity.apply.ApplyMineActivity target) {
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
    target.fragment_container = null;
  }
}
