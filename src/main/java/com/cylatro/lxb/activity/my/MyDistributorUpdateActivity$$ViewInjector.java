/*
 * Binds the thirteen view fields of the distributor update activity to views found by resource id,
 * and later clears them. inject looks up each id through the ButterKnife finder and casts the view
 * to the field's declared type. This fills the two header text views, the icon button, five edit
 * texts and five wrapper layouts before the activity uses any of them. reset sets the same fields
 * back to null.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class MyDistributorUpdateActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so each id must exist in the layout the source holds. The
   * quoted field name is passed to the finder to describe the field if its view is absent. Call
   * only after the content view has been set.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.MyDistributorUpdateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.my_distributor_edtext_username, "field 'edtext_username'");
    target.edtext_username = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_distributor_edtext_name, "field 'edtext_name'");
    target.edtext_name = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_distributor_edtext_phone, "field 'edtext_phone'");
    target.edtext_phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_distributor_edtext_passwd, "field 'edtext_passwd'");
    target.edtext_passwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_distributor_edtext_passwdtwo, "field 'edtext_passwdtwo'");
    target.edtext_passwdtwo = (EditText) view;
    // The five wrapper layouts are kept as plain View because the activity only changes their
    // background.
    view = finder.findRequiredView(source, R.id.my_distributor_layout_username, "field 'layout_username'");
    target.layout_username = view;
    view = finder.findRequiredView(source, R.id.my_distributor_layout_name, "field 'layout_name'");
    target.layout_name = view;
    view = finder.findRequiredView(source, R.id.my_distributor_layout_phone, "field 'layout_phone'");
    target.layout_phone = view;
    view = finder.findRequiredView(source, R.id.my_distributor_layout_passwd, "field 'layout_passwd'");
    target.layout_passwd = view;
    view = finder.findRequiredView(source, R.id.my_distributor_layout_passwdtwo, "field 'layout_passwdtwo'");
    target.layout_passwdtwo = view;
  }

  /**
   * Nulls every field that inject assigned, in the same order, so the activity no longer holds
   * references to its views.
   */
  public static void reset(com.cylatro.lxb.activity.my.MyDistributorUpdateActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.edtext_username = null;
    target.edtext_name = null;
    target.edtext_phone = null;
    target.edtext_passwd = null;
    target.edtext_passwdtwo = null;
    target.layout_username = null;
    target.layout_name = null;
    target.layout_phone = null;
    target.layout_passwd = null;
    target.layout_passwdtwo = null;
  }
}
