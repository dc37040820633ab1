/*
 * Fills LoadingActivity's main_load field with the ImageView found under the main_load id, failing
 * when that view is absent; reset sets the field back to null.
 */
package com.cylatro.lxb.activity.main;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class LoadingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoadingActivity target, Object source) {
    target.main_load = (ImageView) finder.findRequiredView(source, R.id.main_load, "field 'main_load'");
  }

  public static void reset(LoadingActivity target) {
    target.main_load = null;
  }
}
