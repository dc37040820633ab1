/*
 * Binds the calendar screen's views into the fields of a CalenderActivity and clears them again.
 * inject looks up seven views by id in source, casts each to its field's declared type and stores
 * it on target. reset sets the same seven fields back to null, so the two methods must list the
 * same fields.
 */
package com.cylatro.lxb.activity.mshop;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class CalenderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.mshop.CalenderActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.calender_area, "field 'calender'");
    target.calender = (GridView) view;
    view = finder.findRequiredView(source, R.id.month_left, "field 'month_left'");
    target.month_left = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.month_right, "field 'month_right'");
    target.month_right = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gv_calender_num, "field 'month_text'");
    target.month_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
  }

  public static void reset(com.cylatro.lxb.activity.mshop.CalenderActivity target) {
    target.calender = null;
    target.month_left = null;
    target.month_right = null;
    target.month_text = null;
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
  }
}
