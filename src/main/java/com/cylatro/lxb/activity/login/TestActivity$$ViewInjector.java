/*
 * Binds the single list view with id my_main_lv into TestActivity's mylv field, and reset sets it
 * back to null.
 */
package com.cylatro.lxb.activity.login;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class TestActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.cylatro.lxb.activity.login.TestActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_main_lv, "field 'mylv'");
    target.mylv = (ListView) view;
  }

  public static void reset(com.cylatro.lxb.activity.login.TestActivity target) {
    target.mylv = null;
  }
}
