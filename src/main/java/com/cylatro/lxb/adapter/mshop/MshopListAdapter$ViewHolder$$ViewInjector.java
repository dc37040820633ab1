/*
 * Binds the four views of one category row to the fields of MshopListAdapter.ViewHolder by id
 * through the ButterKnife Finder, casting each view to its field type; reset sets them back to
 * null.
 */
package com.cylatro.lxb.adapter.mshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.custom.NoScorllGridView;

public class MshopListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MshopListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mshop_type_name, "field 'type'");
    target.type = (TextView) view;
    // The row layout must hold a NoScorllGridView under this id, or the cast throws
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.mshop_gridview, "field 'noScorllGridView'");
    target.noScorllGridView = (NoScorllGridView) view;
    view = finder.findRequiredView(source, R.id.mshop_guide_label, "field 'mshop_guide_label'");
    target.mshop_guide_label = (ImageView) view;
    view = finder.findRequiredView(source, R.id.type_parent, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) view;
  }

  /**
   * Clears the references so the holder no longer keeps the row's views alive.
   */
  public static void reset(MshopListAdapter.ViewHolder target) {
    target.type = null;
    target.noScorllGridView = null;
    target.mshop_guide_label = null;
    target.linearLayout = null;
  }
}
