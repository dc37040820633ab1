/*
 * Binds the view fields of ApplyListActivity to the views with matching ids inside a source, and
 * later clears those fields again. inject runs once the layout exists; reset drops the references
 * so the views can be released.
 */
package com.cylatro.lxb.activity.apply;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class ApplyListActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field name when an id is absent
   * from the layout. The result is then cast to the field's declared widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.apply.ApplyListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_list_lv, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.apply_aysn_commit, "field 'apply_aysn_commit'");
    target.apply_aysn_commit = (Button) view;
    view = finder.findRequiredView(source, R.id.load_area, "field 'load'");
    target.load = (LinearLayout) view;
  }

  /**
   * Nulls exactly the six fields that inject set.
   */
  public static void reset(com.cylatro.lxb.activity.apply.ApplyListActivity target) {
    target.listView = null;
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
    target.apply_aysn_commit = null;
    target.load = null;
  }
}
