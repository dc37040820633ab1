/*
 * Binds the system message screen's views to its activity's fields and clears them again. inject
 * looks up each view id through the ButterKnife finder and casts it to the field's type. reset
 * sets the same five fields back to null.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class MyNewsActivity$$ViewInjector {
  /**
   * Each lookup is required, and the text passed with each id names the field for the error
   * reported when the view is missing. A view of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.MyNewsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.my_news_list, "field 'news_list'");
    target.news_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.sec_my_news_bg, "field 'news_bg'");
    target.news_bg = (View) view;
  }

  /**
   * Drops each view reference that inject stored. The fields are null until inject runs again.
   */
  public static void reset(com.cylatro.lxb.activity.my.MyNewsActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.news_list = null;
    target.news_bg = null;
  }
}
