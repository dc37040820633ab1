/*
 * Binds my_news_list into SystemNewsFragment's news_list and clears it on reset.
 * UserNewsFragment's binder reads the same id.
 */
package com.cylatro.lxb.fragment.my;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class SystemNewsFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, com.cylatro.lxb.fragment.my.SystemNewsFragment target, Object source)
    {
        android.view.View view;
        // Fails with the quoted field name when the id is missing, and at the cast when the view
        // is not a ListView.
        view = (android.view.View) finder.findRequiredView(source, R.id.my_news_list, "field 'news_list'");
        target.news_list = (android.widget.ListView) view;
    }

    public static void reset(com.cylatro.lxb.fragment.my.SystemNewsFragment target)
    {
        target.news_list = null;
    }
}
