/*
 * Binds the four views of the province-picking screen into the activity's fields by id, and clears
 * them again through reset.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

// Generated code from Butter Knife. Do not modify!
public class MyUpdateProvinceActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose quoted field name labels the error if that id
   * is absent from source; the view is then cast to the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.MyUpdateProvinceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.sec_my_perponal_province, "field 'province_lv'");
    target.province_lv = (ListView) view;
  }

  /**
   * Drops all four references so the activity no longer holds its views.
   */
  public static void reset(com.cylatro.lxb.activity.my.MyUpdateProvinceActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.province_lv = null;
  }
}
