/*
 * Binds the list and the loading area of MshopListFragment from the mshop_listview and load_area
 * ids, and clears both on reset.
 */
package com.cylatro.lxb.fragment.mshop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;
import com.cylatro.lxb.view.custom.NoScorllListView;

public class MshopListFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, com.cylatro.lxb.fragment.mshop.MshopListFragment target, Object source)
    {
        android.view.View view;
        // The list is cast to the custom NoScorllListView, so the layout must declare that class
        // for this id or the cast throws.
        view = finder.findRequiredView(source, R.id.mshop_listview, "field 'mshop_list'");
        target.mshop_list = (com.cylatro.lxb.view.custom.NoScorllListView) view;
        view = finder.findRequiredView(source, R.id.load_area, "field 'load'");
        target.load = (android.widget.LinearLayout) view;
    }

    public static void reset(com.cylatro.lxb.fragment.mshop.MshopListFragment target)
    {
        target.mshop_list = null;
        target.load = null;
    }
}
