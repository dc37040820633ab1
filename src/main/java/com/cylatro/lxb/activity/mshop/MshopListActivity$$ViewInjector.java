/*
 * Binds six views of the list screen's layout to the activity's fields by resource id, casting
 * each to its field's declared type, and reset sets those fields back to null. inject must run
 * after the layout is in place, because every lookup goes through the finder on the source view
 * hierarchy; findRequiredView throws, naming the field, when an id is absent.
 */
package com.cylatro.lxb.activity.mshop;

import android.view.View;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class MshopListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.mshop.MshopListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mshop_listview, "field 'mlistview'");
    target.mlistview = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (com.cylatro.lxb.view.fontawesome.FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (android.widget.TextView) view;
    // The back-to-top field is bound from the person_img_iv id, so that id must stay on the button
    // in the layout.
    view = finder.findRequiredView(source, R.id.person_img_iv, "field 'back_to_top'");
    target.back_to_top = (com.cylatro.lxb.view.makername.RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.load_area, "field 'load'");
    target.load = (android.widget.LinearLayout) view;
  }

  public static void reset(com.cylatro.lxb.activity.mshop.MshopListActivity target) {
    target.mlistview = null;
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
    target.back_to_top = null;
    target.load = null;
  }
}
