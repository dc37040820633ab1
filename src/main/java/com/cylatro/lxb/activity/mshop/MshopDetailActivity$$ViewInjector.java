/*
 * Copies the views of the shop detail screen into MshopDetailActivity's fields, and clears them
 * again. inject looks up each of twelve view ids in source through the Finder and casts each
 * result to its field's declared type. reset sets the same twelve fields to null. inject must run
 * after the layout is set, because every lookup is required and fails when its id is absent.
 */
package com.cylatro.lxb.activity.mshop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.custom.ImageViewTopCrop;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class MshopDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description that names the target field, for use in the
   * failure message when the id is missing. The cast that follows must match the view type in the
   * layout, or a ClassCastException is thrown.
   */
  public static void inject(Finder finder, final MshopDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.mshop_detail_img, "field 'networkImageView'");
    target.networkImageView = (ImageViewTopCrop) view;
    view = finder.findRequiredView(source, R.id.mshop_detail_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.mshop_detail_belongto, "field 'belong'");
    target.belong = (TextView) view;
    view = finder.findRequiredView(source, R.id.mshop_type_content, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.mshop_intro_content, "field 'intro'");
    target.intro = (TextView) view;
    view = finder.findRequiredView(source, R.id.mshop_mouth_content, "field 'mouth'");
    target.mouth = (TextView) view;
    view = finder.findRequiredView(source, R.id.mshop_type_sub_content, "field 'mshop_type_sub_content'");
    target.mshop_type_sub_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.mshop_commit_button, "field 'commit_button'");
    target.commit_button = (Button) view;
    view = finder.findRequiredView(source, R.id.mshop_has_add, "field 'has_add'");
    target.has_add = (LinearLayout) view;
  }

  /**
   * Drops every reference that inject set, so the activity no longer holds its views. It touches
   * the same fields in the same order.
   */
  public static void reset(MshopDetailActivity target) {
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
    target.networkImageView = null;
    target.name = null;
    target.belong = null;
    target.type = null;
    target.intro = null;
    target.mouth = null;
    target.mshop_type_sub_content = null;
    target.commit_button = null;
    target.has_add = null;
  }
}
