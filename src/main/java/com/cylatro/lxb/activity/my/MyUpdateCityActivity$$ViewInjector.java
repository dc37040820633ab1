/*
 * Binds the city picker's views to its activity's fields and clears them again. inject looks up
 * each view id through the ButterKnife finder and casts it to the field's type. reset nulls the
 * same four fields.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class MyUpdateCityActivity$$ViewInjector {
  /**
   * Each lookup is required, with text naming the field for the error reported when the view is
   * missing. A view of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.MyUpdateCityActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.sec_my_perponal_province, "field 'city_lv'");
    target.city_lv = (ListView) view;
  }

  /**
   * Drops each view reference that inject stored.
   */
  public static void reset(com.cylatro.lxb.activity.my.MyUpdateCityActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.city_lv = null;
  }
}
