/*
 * Binds the dialog_lock view to LockDialog.textView when ButterKnife injects the dialog, and
 * clears it again in reset.
 */
package com.cylatro.lxb.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class LockDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LockDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_lock, "field 'textView'");
    target.textView = (TextView) view;
  }

  public static void reset(LockDialog target) {
    target.textView = null;
  }
}
