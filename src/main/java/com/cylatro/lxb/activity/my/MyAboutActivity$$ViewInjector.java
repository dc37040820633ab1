/*
 * Binds MyAboutActivity's six view fields to the same ids the web page screen uses: the title bar
 * controls, the WebView, the loading image and its area. inject casts each found view to the
 * field's type, so a missing id or a wrong view type fails during binding. reset clears all six to
 * null.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class MyAboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.MyAboutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (com.cylatro.lxb.view.fontawesome.FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.reg_webview, "field 'webView'");
    // The WebView is looked up under reg_webview, so any layout MyAboutActivity inflates must
    // contain this id and the other five.
    target.webView = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.reg_loging_iv, "field 'imageView'");
    target.imageView = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.load_area, "field 'load_area'");
    target.load_area = (android.widget.LinearLayout) view;
  }

  public static void reset(com.cylatro.lxb.activity.my.MyAboutActivity target) {
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
    target.webView = null;
    target.imageView = null;
    target.load_area = null;
  }
}
