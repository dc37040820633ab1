/*
 * Binds the seven views of one grid tile to the fields of MshopGridAdapter.ViewHolder, and clears
 * them again. inject looks up each id in source through the ButterKnife Finder and casts the view
 * to the field's type. reset sets every field back to null.
 */
package com.cylatro.lxb.adapter.mshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.cylatro.lxb.R;

public class MshopGridAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MshopGridAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the inflated
    // tile layout, so every id here must exist there; a view of another class fails the cast
    // instead.
    view = finder.findRequiredView(source, R.id.mshop_img, "field 'img'");
    target.img = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.mshop_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.mshop_belong_to, "field 'belong_to'");
    target.belong_to = (TextView) view;
    view = finder.findRequiredView(source, R.id.mshop_used, "field 'used'");
    target.used = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mshop_click, "field 'click'");
    target.click = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mshop_mine_delete, "field 'delete'");
    target.delete = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mshop_delete_img, "field 'delete_img'");
    target.delete_img = (ImageView) view;
  }

  public static void reset(MshopGridAdapter.ViewHolder target) {
    target.img = null;
    target.name = null;
    target.belong_to = null;
    target.used = null;
    target.click = null;
    target.delete = null;
    target.delete_img = null;
  }
}
