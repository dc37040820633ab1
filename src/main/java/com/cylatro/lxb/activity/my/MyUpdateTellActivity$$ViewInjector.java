/*
 * Binds the activity's view fields to the views in its inflated layout, and later clears them.
 * inject looks up each view by resource id through the ButterKnife finder and casts it to the
 * field's type. reset nulls the same thirteen fields so that the activity no longer holds the
 * views.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class MyUpdateTellActivity$$ViewInjector {
  /**
   * source is what the finder searches; here it is the activity once its content view is set.
   * findRequiredView fails with the quoted field description when an id is absent, so every id
   * below must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.MyUpdateTellActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.my_update_tel_img_mobile, "field 'img_mobile'");
    target.img_mobile = (ImageView) view;
    view = finder.findRequiredView(source, R.id.my_update_tel_text_mobile, "field 'text_mobile'");
    target.text_mobile = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_update_tel_img_tel_phone, "field 'img_tel_phone'");
    target.img_tel_phone = (ImageView) view;
    view = finder.findRequiredView(source, R.id.my_update_tel_text_tel_phone, "field 'text_tel_phone'");
    target.text_tel_phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_update_tel_layout_phone, "field 'layout_phone'");
    // The two layout fields are typed as plain View, so they need no cast. The other fields are
    // cast, and a cast throws ClassCastException if the layout uses a different widget type for
    // that id.
    target.layout_phone = view;
    view = finder.findRequiredView(source, R.id.my_update_tel_layout_code_phone, "field 'layout_code_phone'");
    target.layout_code_phone = view;
    view = finder.findRequiredView(source, R.id.my_update_tel_edtext, "field 'edtext_phone'");
    target.edtext_phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_update_tel_edtext_code_phone, "field 'edtext_code_phone'");
    target.edtext_code_phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_update_tel_edtext_tel_mobile, "field 'edtext_tel_mobile'");
    target.edtext_tel_mobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_update_tel_text_endnews, "field 'text_endnews'");
    target.text_endnews = (TextView) view;
  }

  /**
   * Sets each field back to null, one for one with the fields assigned in inject.
   */
  public static void reset(com.cylatro.lxb.activity.my.MyUpdateTellActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.img_mobile = null;
    target.text_mobile = null;
    target.img_tel_phone = null;
    target.text_tel_phone = null;
    target.layout_phone = null;
    target.layout_code_phone = null;
    target.edtext_phone = null;
    target.edtext_code_phone = null;
    target.edtext_tel_mobile = null;
    target.text_endnews = null;
  }
}
