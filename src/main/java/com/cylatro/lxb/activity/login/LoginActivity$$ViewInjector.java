/*
 * Binds the nine views LoginActivity needs: inject finds each id in source through the finder,
 * casts it to the field's type and assigns it, and reset sets all nine fields back to null.
 * ButterKnife.inject(this) in LoginActivity.onCreate runs inject, so the fields are usable right
 * after that call.
 */
package com.cylatro.lxb.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.login.LoginActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when the id is absent from the layout, and
    // a view of another type fails at the cast.
    view = finder.findRequiredView(source, R.id.top_function_right, "field 'top_right'");
    target.top_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_function_left, "field 'top_left'");
    target.top_left = (FontAwesomeText) view;
    view = finder.findRequiredView(source, R.id.login_text_fwordpasswd, "field 'forwdpasswd'");
    target.forwdpasswd = (TextView) view;
    view = finder.findRequiredView(source, R.id.logint_bt_log, "field 'btlog'");
    target.btlog = (Button) view;
    view = finder.findRequiredView(source, R.id.login_edtext_name, "field 'edtext_name'");
    target.edtext_name = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_edtext_passwd, "field 'edtext_passwd'");
    target.edtext_passwd = (EditText) view;
    // The two layout containers are stored as plain View with no cast, since LoginActivity only
    // changes their background.
    view = finder.findRequiredView(source, R.id.login_layout_name, "field 'name_layout'");
    target.name_layout = view;
    view = finder.findRequiredView(source, R.id.login_layout_passwd, "field 'passwd_layout'");
    target.passwd_layout = view;
  }

  public static void reset(com.cylatro.lxb.activity.login.LoginActivity target) {
    target.top_right = null;
    target.top_title = null;
    target.top_left = null;
    target.forwdpasswd = null;
    target.btlog = null;
    target.edtext_name = null;
    target.edtext_passwd = null;
    target.name_layout = null;
    target.passwd_layout = null;
  }
}
