/*
 * Binds the two views of an ApplyQuickLvAdapter.ViewHolder through ButterKnife's Finder: inject
 * looks each one up by id in the source and casts it into its field, and reset sets both fields
 * back to null.
 */
package com.cylatro.lxb.adapter.apply;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.custom.NoScorllGridView;

public class ApplyQuickLvAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ApplyQuickLvAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_quick_label_img, "field 'label'");
    target.label = (ImageView) view;
    view = finder.findRequiredView(source, R.id.apply_quick_grid, "field 'noScorllGridView'");
    target.noScorllGridView = (NoScorllGridView) view;
  }

  public static void reset(ApplyQuickLvAdapter.ViewHolder target) {
    target.label = null;
    target.noScorllGridView = null;
  }
}
