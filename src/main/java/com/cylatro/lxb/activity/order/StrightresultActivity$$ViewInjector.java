/*
 * Binds each view field of StrightresultActivity to its layout view and clears those fields again.
 * inject looks up each id in source through finder and casts the result to the field's declared
 * type. reset sets the same seventeen fields back to null. Both must list the same fields so that
 * nothing bound by inject survives a reset.
 */
package com.cylatro.lxb.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class StrightresultActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a source that lacks one of these ids makes
   * ButterKnife fail with a message naming the field. A layout view of another type fails with a
   * ClassCastException at the cast. The string only labels the field in that message.
   */
  public static void inject(ButterKnife.Finder finder, final StrightresultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    // The field name and the id differ here: order_title is read from the view with id goods_name.
    view = finder.findRequiredView(source, R.id.goods_name, "field 'order_title'");
    target.order_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_order_state, "field 'order_state'");
    target.order_state = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_order_id, "field 'order_code'");
    target.order_code = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_start_city, "field 'city'");
    target.city = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_order_starttime, "field 'start_time'");
    target.start_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_order_backtime, "field 'back_time'");
    target.back_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_adult_count, "field 'adult_num'");
    target.adult_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_child_count, "field 'child_num'");
    target.child_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_relation_person, "field 'relation'");
    target.relation = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_phone_num, "field 'phone_num'");
    target.phone_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.stright_order_money, "field 'money'");
    target.money = (TextView) view;
    // title_line is the row that StrightresultActivity makes clickable to open the goods detail.
    view = finder.findRequiredView(source, R.id.stright_order_titile, "field 'title_line'");
    target.title_line = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.stright_child_bed_count, "field 'stright_child_bed_count'");
    target.stright_child_bed_count = (TextView) view;
    // The activity resizes this list from its measured height once it is bound.
    view = finder.findRequiredView(source, R.id.person_list, "field 'listView'");
    target.listView = (ListView) view;
  }

  /**
   * Dropping the references lets the activity's views be released. The order of the assignments
   * does not matter.
   */
  public static void reset(StrightresultActivity target) {
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
    target.order_title = null;
    target.order_state = null;
    target.order_code = null;
    target.city = null;
    target.start_time = null;
    target.back_time = null;
    target.adult_num = null;
    target.child_num = null;
    target.relation = null;
    target.phone_num = null;
    target.money = null;
    target.title_line = null;
    target.stright_child_bed_count = null;
    target.listView = null;
  }
}
