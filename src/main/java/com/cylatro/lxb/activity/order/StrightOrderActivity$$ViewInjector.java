/*
 * Binds the views of StrightOrderActivity's layout to its fields, and clears those fields again
 * later. inject looks up each id in source through the ButterKnife Finder, casts the result to the
 * field's declared widget type and stores it on target. reset sets the same fields back to null.
 * Both methods must name the same fields as the activity's @InjectView annotations. A field added,
 * renamed or retyped there needs matching lines in both methods here.
 */
package com.cylatro.lxb.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

/**
 * Holds only static methods. ButterKnife.inject(this) in the activity's onCreate reaches this
 * class after setContentView, so every id below must exist in the inflated layout by then.
 */
public class StrightOrderActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is missing from
   * source, rather than leaving a null to surface later. Each cast must match the widget in the
   * layout; for example, a goods_num view that is not an EditText makes its cast throw here.
   * Several goods_ ids feed price and counter fields, so these pairs decide which view backs which
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final StrightOrderActivity target, Object source) {
    View view;
    // The one local variable is reused for every lookup. Each value is cast and copied into target
    // before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_order_id, "field 'order_id_tv'");
    target.order_id_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'order_title'");
    target.order_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_order_time, "field 'order_date_go'");
    target.order_date_go = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_order_backtime, "field 'order_date_back'");
    target.order_date_back = (TextView) view;
    // goods_num and goods_express back the adult and no-bed child unit prices. The activity reads
    // these as editable decimal text when it totals the order.
    view = finder.findRequiredView(source, R.id.goods_num, "field 'order_adult_pirce'");
    target.order_adult_pirce = (EditText) view;
    view = finder.findRequiredView(source, R.id.goods_express, "field 'order_child_price'");
    target.order_child_price = (EditText) view;
    view = finder.findRequiredView(source, R.id.stright_order_money, "field 'total_money'");
    target.total_money = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_order_week, "field 'week'");
    target.week = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_order_backweek, "field 'backweek'");
    target.backweek = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_minus, "field 'adult_minus'");
    target.adult_minus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.stright_child_minus, "field 'child_minus'");
    target.child_minus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.stright_child_bminus, "field 'child_bed_minus'");
    target.child_bed_minus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.stright_child_bplus, "field 'child_bed_plus'");
    target.child_bed_plus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.goods_plus, "field 'adult_plus'");
    target.adult_plus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.stright_child_plus, "field 'child_plus'");
    target.child_plus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.stright_adult_num, "field 'adult_num'");
    target.adult_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_child_bed_num, "field 'child_bed_num'");
    target.child_bed_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_child_num, "field 'child_num'");
    target.child_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_relation, "field 'edit_relation'");
    target.edit_relation = (EditText) view;
    view = finder.findRequiredView(source, R.id.goods_phone, "field 'edit_phone'");
    target.edit_phone = (EditText) view;
    // goods_express_bed backs the child-with-bed unit price, the third price that the activity
    // multiplies by a counter.
    view = finder.findRequiredView(source, R.id.goods_express_bed, "field 'order_child_bed_price'");
    target.order_child_bed_price = (EditText) view;
    view = finder.findRequiredView(source, R.id.stright_order_titile, "field 'title_line'");
    target.title_line = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.stright_order_starttime, "field 'time_line'");
    target.time_line = (LinearLayout) view;
    // person_lv is the traveller list whose height the activity sets by hand from a measured row
    // height.
    view = finder.findRequiredView(source, R.id.person_list, "field 'person_lv'");
    target.person_lv = (ListView) view;
    view = finder.findRequiredView(source, R.id.stright_bottem_line, "field 'bottem_line'");
    target.bottem_line = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.stright_relation_line, "field 'relation_line'");
    target.relation_line = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.stright_child_line, "field 'stright_child_line'");
    target.stright_child_line = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.stright_order_submit, "field 'submit'");
    target.submit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.stright_confirm_name, "field 'confirm_name'");
    target.confirm_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_child_bed_line, "field 'stright_child_bed_line'");
    target.stright_child_bed_line = (LinearLayout) view;
  }

  /**
   * Clears every field that inject set, in the same order, so the activity keeps no references to
   * its views after they are released. Activity code that touches these fields after reset would
   * find nulls.
   */
  public static void reset(StrightOrderActivity target) {
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
    target.order_id_tv = null;
    target.order_title = null;
    target.order_date_go = null;
    target.order_date_back = null;
    target.order_adult_pirce = null;
    target.order_child_price = null;
    target.total_money = null;
    target.week = null;
    target.backweek = null;
    target.adult_minus = null;
    target.child_minus = null;
    target.child_bed_minus = null;
    target.child_bed_plus = null;
    target.adult_plus = null;
    target.child_plus = null;
    target.adult_num = null;
    target.child_bed_num = null;
    target.child_num = null;
    target.edit_relation = null;
    target.edit_phone = null;
    target.order_child_bed_price = null;
    target.title_line = null;
    target.time_line = null;
    target.person_lv = null;
    target.bottem_line = null;
    target.relation_line = null;
    target.stright_child_line = null;
    target.submit = null;
    target.confirm_name = null;
    target.stright_child_bed_line = null;
  }
}
