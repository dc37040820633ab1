/*
 * Binds and unbinds the search list activity's seven view fields: inject finds each view by
 * resource id in source and casts it to the field's type, and reset sets them all back to null.
 * The ids here match the @InjectView annotations on the activity, so a field or id changed there
 * must be changed here too.
 */
package com.cylatro.lxb.activity.apply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.weiwangcn.betterspinner.library.BetterSpinner;

public class ApplySearchListActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails with the quoted field description if the layout has no view
     * with that id. Each cast assumes the layout declares that exact view type, so a changed
     * layout breaks here first.
     */
    public static void inject(ButterKnife.Finder finder, final com.cylatro.lxb.activity.apply.ApplySearchListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.apply_search_sp1, "field 'spinner1'");
        target.spinner1 = (BetterSpinner) view;
        view = finder.findRequiredView(source, R.id.apply_search_sp2, "field 'spinner2'");
        target.spinner2 = (BetterSpinner) view;
        view = finder.findRequiredView(source, R.id.apply_search_lv, "field 'listview'");
        target.listview = (ListView) view;
        view = finder.findRequiredView(source, R.id.apply_top_left, "field 'left'");
        target.left = (FontAwesomeText) view;
        view = finder.findRequiredView(source, R.id.apply_top_right, "field 'right'");
        target.right = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.apply_top_search, "field 'center'");
        target.center = (TextView) view;
        view = finder.findRequiredView(source, R.id.load_area, "field 'load'");
        target.load = (LinearLayout) view;
    }

    /**
     * Drops every view reference, so the activity no longer holds its views after reset.
     */
    public static void reset(com.cylatro.lxb.activity.apply.ApplySearchListActivity target) {
        target.spinner1 = null;
        target.spinner2 = null;
        target.listview = null;
        target.left = null;
        target.right = null;
        target.center = null;
        target.load = null;
    }
}
