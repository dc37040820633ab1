/*
 * Binds MainActivity's ten annotated fields to views found by id in the source, and clears them
 * again. inject looks up each id with findRequiredView, which throws and names the quoted field
 * when the id is absent. It then casts the view to the field's type, so an id that points to
 * another widget class fails with a ClassCastException. The four logo fields use the nav_*_logo
 * ids rather than their own names. reset nulls every field, so a discarded target keeps no view
 * references.
 */
package com.cylatro.lxb.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    target.nav_slider = (View) finder.findRequiredView(source, R.id.nav_slider, "field 'nav_slider'");
    target.nav_mshop = (LinearLayout) finder.findRequiredView(source, R.id.nav_mshop, "field 'nav_mshop'");
    target.nav_apply = (LinearLayout) finder.findRequiredView(source, R.id.nav_apply, "field 'nav_apply'");
    target.nav_join = (LinearLayout) finder.findRequiredView(source, R.id.nav_join, "field 'nav_join'");
    target.nav_mine = (LinearLayout) finder.findRequiredView(source, R.id.nav_mine, "field 'nav_mine'");
    target.nav_container = (LinearLayout) finder.findRequiredView(source, R.id.nav_container, "field 'nav_container'");
    target.mshop_logo = (ImageView) finder.findRequiredView(source, R.id.nav_mshop_logo, "field 'mshop_logo'");
    target.apply_logo = (ImageView) finder.findRequiredView(source, R.id.nav_apply_logo, "field 'apply_logo'");
    target.join_logo = (ImageView) finder.findRequiredView(source, R.id.nav_join_logo, "field 'join_logo'");
    target.mine_logo = (ImageView) finder.findRequiredView(source, R.id.nav_mine_logo, "field 'mine_logo'");
  }

  public static void reset(MainActivity target) {
    target.nav_slider = null;
    target.nav_mshop = null;
    target.nav_apply = null;
    target.nav_join = null;
    target.nav_mine = null;
    target.nav_container = null;
    target.mshop_logo = null;
    target.apply_logo = null;
    target.join_logo = null;
    target.mine_logo = null;
  }
}
