/*
 * Binds the views of MyUpdateDistrictActivity to its fields: inject looks up each id in source
 * through the Finder and casts it to the field's type, and reset sets the same four fields back to
 * null.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class MyUpdateDistrictActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * every field bound here must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.MyUpdateDistrictActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.sec_my_perponal_province, "field 'district_lv'");
    target.district_lv = (ListView) view;
  }

  public static void reset(com.cylatro.lxb.activity.my.MyUpdateDistrictActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.district_lv = null;
  }
}
