/*
 * Binds the five views of MyUpdatePersonalActivity: inject looks up each id in source through the
 * Finder, casts it and stores it in the matching field, and reset sets all five fields back to
 * null.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class MyUpdatePersonalActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so the layout
   * must contain all five ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.MyUpdatePersonalActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.my_update_edtext, "field 'update_edtext'");
    target.update_edtext = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_update_text_endnews, "field 'text_endnews'");
    target.text_endnews = (TextView) view;
  }

  /**
   * Runs after inject and leaves the activity holding no references to these views.
   */
  public static void reset(com.cylatro.lxb.activity.my.MyUpdatePersonalActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.update_edtext = null;
    target.text_endnews = null;
  }
}
