/*
 * Looks up five views of the mshop screen and stores them in MshopFragment fields: two tab labels,
 * a line view, a ViewPager and an error container. reset sets the same five fields to null.
 */
package com.cylatro.lxb.fragment.mshop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class MshopFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, com.cylatro.lxb.fragment.mshop.MshopFragment target, Object source)
    {
        android.view.View view;
        view = finder.findRequiredView(source, R.id.mshop_online_button, "field 'online_button'");
        target.online_button = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.mshop_mine_button, "field 'mine_button'");
        target.mine_button = (android.widget.TextView) view;
        // slider_line is kept as a plain View, so no cast is needed. The pager is cast in the same
        // statement rather than through the shared view variable.
        target.slider_line = finder.findRequiredView(source, R.id.mshop_select_line, "field 'slider_line'");
        target.slider_container = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.mshop_slider_container, "field 'slider_container'");
        // The error container uses the main_neterror id rather than an mshop one, so the layout
        // must include that view.
        view = finder.findRequiredView(source, R.id.main_neterror, "field 'net_wrong'");
        target.net_wrong = (android.widget.LinearLayout) view;
    }

    public static void reset(com.cylatro.lxb.fragment.mshop.MshopFragment target)
    {
        target.online_button = null;
        target.mine_button = null;
        target.slider_line = null;
        target.slider_container = null;
        target.net_wrong = null;
    }
}
