/*
 * Binds each view of the WeChat payment settings screen to the matching field of MyWeixinActivity,
 * and clears those fields again. inject looks up every id with findRequiredView, which fails with
 * the quoted field name if the id is absent from the source. It then casts the view to the field's
 * declared type. reset sets the same eleven fields back to null. The activity calls
 * ButterKnife.inject after setContentView, so the lookups run against the inflated layout.
 */
package com.cylatro.lxb.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class MyWeixinActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.my.MyWeixinActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.my_weixin_name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_weixin_passwd, "field 'pwd'");
    target.pwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_weixin_appid, "field 'appid'");
    target.appid = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_weixin_appsecret, "field 'appsecret'");
    target.appsecret = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_weixin_commercail, "field 'commercail'");
    target.commercail = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_weixin_key, "field 'key'");
    target.key = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_weixin_btok, "field 'submit'");
    target.submit = (Button) view;
    // help is kept as a plain View with no cast, so any view type may sit under this id.
    view = finder.findRequiredView(source, R.id.my_weixin_layout_setting, "field 'help'");
    target.help = view;
  }

  /**
   * Clears exactly the fields that inject filled, so the activity no longer holds references to
   * the views.
   */
  public static void reset(com.cylatro.lxb.activity.my.MyWeixinActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.name = null;
    target.pwd = null;
    target.appid = null;
    target.appsecret = null;
    target.commercail = null;
    target.key = null;
    target.submit = null;
    target.help = null;
  }
}
