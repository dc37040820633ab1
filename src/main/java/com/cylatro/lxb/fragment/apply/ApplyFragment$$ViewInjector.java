/*
 * Binds eight views of the apply screen layout to ApplyFragment fields when ButterKnife injects
 * the fragment, casting each view to its field's declared type. reset nulls all eight fields, so
 * the fragment holds no view references after teardown.
 */
package com.cylatro.lxb.fragment.apply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.cylatro.lxb.view.makername.RoundedImageView;

public class ApplyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ApplyFragment target, Object source) {
    // view is reused for each lookup; findRequiredView throws, quoting the field name, when an id
    // is absent.
    View view;
    view = finder.findRequiredView(source, R.id.apply_top_left, "field 'left'");
    target.left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.applay_center_left, "field 'center_left'");
    target.center_left = (TextView) view;
    view = finder.findRequiredView(source, R.id.applay_center_right, "field 'center_right'");
    target.center_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.apply_top_right, "field 'right'");
    target.right = (TextView) view;
    view = finder.findRequiredView(source, R.id.apply_listview, "field 'apply_listview'");
    target.apply_listview = (ListView) view;
    // The person_img_iv view is stored in back_to_top and must be a RoundedImageView, or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.person_img_iv, "field 'back_to_top'");
    target.back_to_top = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.main_neterror, "field 'net_wrong'");
    target.net_wrong = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.load_area, "field 'load'");
    target.load = (LinearLayout) view;
  }

  /**
   * Called on teardown; the fields stay null until the next inject.
   */
  public static void reset(ApplyFragment target) {
    target.left = null;
    target.center_left = null;
    target.center_right = null;
    target.right = null;
    target.apply_listview = null;
    target.back_to_top = null;
    target.net_wrong = null;
    target.load = null;
  }
}
