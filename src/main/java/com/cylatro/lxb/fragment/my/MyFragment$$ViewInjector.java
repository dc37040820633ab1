/*
 * Binds the my_main_lv list into MyFragment's mylv when inject is called with an inflated source,
 * and nulls that field on reset.
 */
package com.cylatro.lxb.fragment.my;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class MyFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, com.cylatro.lxb.fragment.my.MyFragment target, Object source)
    {
        android.view.View view;
        // Throws, naming field 'mylv', when my_main_lv is absent from the source.
        view = (android.view.View) finder.findRequiredView(source, R.id.my_main_lv, "field 'mylv'");
        target.mylv = (android.widget.ListView) view;
    }

    public static void reset(com.cylatro.lxb.fragment.my.MyFragment target)
    {
        target.mylv = null;
    }
}
