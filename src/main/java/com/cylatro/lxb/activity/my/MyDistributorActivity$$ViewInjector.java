/*
 * Binds the five views MyDistributorActivity uses to its fields by resource id, and clears them
 * again. inject must run after the content view is set, and reset reverses it.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class MyDistributorActivity$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is absent from source, so the
   * layout must contain every id listed. distributor_bg stays an uncast View.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.MyDistributorActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.my_distributor_lv, "field 'distributor_lv'");
    target.distributor_lv = (ListView) view;
    view = finder.findRequiredView(source, R.id.sec_my_distributor_bg, "field 'distributor_bg'");
    target.distributor_bg = view;
  }

  /**
   * Nulls every bound field so the views are no longer referenced. The fields must not be used
   * again before another inject.
   */
  public static void reset(com.cylatro.lxb.activity.my.MyDistributorActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.distributor_lv = null;
    target.distributor_bg = null;
  }
}
