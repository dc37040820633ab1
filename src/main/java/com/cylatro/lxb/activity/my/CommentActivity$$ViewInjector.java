/*
 * Binds CommentActivity's comment_lv field to its list view by id, failing through
 * findRequiredView if the id is missing; reset sets the field back to null.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class CommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.CommentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sec_comment_lv, "field 'comment_lv'");
    target.comment_lv = (android.widget.ListView) view;
  }

  public static void reset(com.cylatro.lxb.activity.my.CommentActivity target) {
    target.comment_lv = null;
  }
}
