/*
 * Binds the detail activity's views to its fields and clears them again. inject looks up each view
 * by resource id in source through the ButterKnife finder, casts it to the field's type and stores
 * it on the target. reset sets every one of those fields back to null. There is one lookup for
 * each @InjectView field in the activity, using the same id, so the two files must change
 * together.
 */
package com.cylatro.lxb.activity.mshop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class MshopGoodsDetailActivity$$ViewInjector {
  /**
   * findRequiredView is used for every lookup, so each id must exist in the inflated layout. The
   * quoted string names the field for the error a missing view raises. Each cast needs the
   * layout's view to be of the field's type (or a subclass), or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final MshopGoodsDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.st_goods_detail, "field 'goods_line'");
    target.goods_line = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.st_commit_line, "field 'commit_line'");
    target.commit_line = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.st_line_click, "field 'line_click'");
    target.line_click = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.st_goods_date, "field 'date_line'");
    target.date_line = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.st_goods_title, "field 'title_tv'");
    target.title_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.st_goods_subtitle, "field 'subtitle_tv'");
    target.subtitle_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.st_goods_id, "field 'goods_id'");
    target.goods_id = (TextView) view;
    view = finder.findRequiredView(source, R.id.st_goods_adult_price, "field 'adult_price'");
    target.adult_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.st_goods_child_price, "field 'child_price'");
    target.child_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.adult_label, "field 'adult_label'");
    target.adult_label = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.child_label_bed, "field 'child_label_bed'");
    target.child_label_bed = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.child_label, "field 'child_label'");
    target.child_label = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.st_goods_child_price_bed, "field 'child_price_bed'");
    target.child_price_bed = (TextView) view;
    view = finder.findRequiredView(source, R.id.st_goods_apply_name, "field 'apply_name'");
    target.apply_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.st_adult_travel_price, "field 'adult_travel_price'");
    target.adult_travel_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.st_child_travel_price, "field 'child_travel_price'");
    target.child_travel_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.st_child_travel_price_bed, "field 'child_travel_price_bed'");
    target.child_travel_price_bed = (TextView) view;
    view = finder.findRequiredView(source, R.id.st_goods_id_label, "field 'st_goods_id_label'");
    target.st_goods_id_label = (TextView) view;
    view = finder.findRequiredView(source, R.id.st_peer_notice, "field 'peer_notice'");
    target.peer_notice = (TextView) view;
    view = finder.findRequiredView(source, R.id.mshop_text_days, "field 'text_days'");
    target.text_days = (TextView) view;
    // The pager that shows the product images. The activity sets its adapter and page listener in
    // intiview.
    view = finder.findRequiredView(source, R.id.logo_nav, "field 'logo_pager'");
    target.logo_pager = (ViewPager) view;
    // Kept as a plain View with no cast. The activity changes only its layout params, which set
    // the width of the image-position bar.
    view = finder.findRequiredView(source, R.id.logo_nav_sign, "field 'logo_sign'");
    target.logo_sign = view;
    view = finder.findRequiredView(source, R.id.st_goods_start_time, "field 'start_time'");
    target.start_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.st_goods_start_week, "field 'start_week'");
    target.start_week = (TextView) view;
    view = finder.findRequiredView(source, R.id.load_area, "field 'load'");
    target.load = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.apply_click, "field 'apply_click'");
    target.apply_click = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.st_googs_img_walk_type, "field 'img_walk_type'");
    target.img_walk_type = (ImageView) view;
  }

  /**
   * Nulls the same fields, in the same order, that inject sets, so the activity no longer holds
   * views after they are released.
   */
  public static void reset(MshopGoodsDetailActivity target) {
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
    target.goods_line = null;
    target.commit_line = null;
    target.line_click = null;
    target.date_line = null;
    target.title_tv = null;
    target.subtitle_tv = null;
    target.goods_id = null;
    target.adult_price = null;
    target.child_price = null;
    target.adult_label = null;
    target.child_label_bed = null;
    target.child_label = null;
    target.child_price_bed = null;
    target.apply_name = null;
    target.adult_travel_price = null;
    target.child_travel_price = null;
    target.child_travel_price_bed = null;
    target.st_goods_id_label = null;
    target.peer_notice = null;
    target.text_days = null;
    target.logo_pager = null;
    target.logo_sign = null;
    target.start_time = null;
    target.start_week = null;
    target.load = null;
    target.apply_click = null;
    target.img_walk_type = null;
  }
}
