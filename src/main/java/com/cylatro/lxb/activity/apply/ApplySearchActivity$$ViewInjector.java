/*
 * Binds the five views the search screen needs: inject looks up each one by resource id in the
 * given source through the finder, casts it to the field's type and stores it on the target, and
 * reset sets the same five fields back to null. The description string passed with each lookup
 * names the target field in a lookup error.
 */
package com.cylatro.lxb.activity.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.weiwangcn.betterspinner.library.BetterSpinner;

public class ApplySearchActivity$$ViewInjector {
    /**
     * Each cast must match the view's real type in the layout, or a ClassCastException is thrown
     * here.
     */
    public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.apply.ApplySearchActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.apply_search_lv, "field 'search_list'");
        target.search_list = (ListView) view;
        view = finder.findRequiredView(source, R.id.apply_top_left, "field 'left'");
        target.left = (FontAwesomeText) view;
        view = finder.findRequiredView(source, R.id.apply_search_sp0, "field 'spinner0'");
        target.spinner0 = (BetterSpinner) view;
        view = finder.findRequiredView(source, R.id.apply_top_search, "field 'citychange'");
        target.citychange = (EditText) view;
        view = finder.findRequiredView(source, R.id.apply_top_right, "field 'right'");
        target.right = (LinearLayout) view;
    }

    /**
     * Clears exactly the fields inject assigned, so the target stops holding those views.
     */
    public static void reset(com.cylatro.lxb.activity.apply.ApplySearchActivity target) {
        target.search_list = null;
        target.left = null;
        target.spinner0 = null;
        target.citychange = null;
        target.right = null;
    }
}
