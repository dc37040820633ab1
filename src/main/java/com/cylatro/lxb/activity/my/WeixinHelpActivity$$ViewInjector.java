/*
 * Binds the six views of the web help screen to the fields of WeixinHelpActivity, and clears them
 * again. inject looks up each id with findRequiredView, which fails naming the field if the id is
 * absent, then casts the view to the field's type. reset nulls the same six fields.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class WeixinHelpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.WeixinHelpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'left_button'");
    target.left_button = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'right_button'");
    target.right_button = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.reg_webview, "field 'webView'");
    target.webView = (WebView) view;
    // The view under this id must hold an AnimationDrawable, because WeixinHelpActivity casts its
    // drawable to start the loading animation.
    view = finder.findRequiredView(source, R.id.reg_loging_iv, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.load_area, "field 'load_area'");
    target.load_area = (LinearLayout) view;
  }

  public static void reset(com.cylatro.lxb.activity.my.WeixinHelpActivity target) {
    target.left_button = null;
    target.right_button = null;
    target.top_title = null;
    target.webView = null;
    target.imageView = null;
    target.load_area = null;
  }
}
