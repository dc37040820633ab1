/*
 * Binds the five views MyApplyActivity uses to its fields by resource id, and clears them again.
 * inject has to run after the content view is set, and reset undoes it.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class MyApplyActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails, naming the quoted field, if the id is absent from source, so
   * every id here must exist in the inflated layout. weixin_dredge stays a plain View, so it needs
   * no cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.MyApplyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_weixin_text_notdredge, "field 'ttext_notdredge'");
    target.ttext_notdredge = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.my_weixin_dredge, "field 'weixin_dredge'");
    target.weixin_dredge = view;
  }

  /**
   * Sets every bound field back to null so the views are no longer referenced. The fields must not
   * be used again until inject runs.
   */
  public static void reset(com.cylatro.lxb.activity.my.MyApplyActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.ttext_notdredge = null;
    target.top_left = null;
    target.weixin_dredge = null;
  }
}
