/*
 * Binds the sec_comment_lv list into comment_lv of the my CommentFragment, and nulls it on reset.
 * The mshop CommentFragment reads the same id.
 */
package com.cylatro.lxb.fragment.my;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class CommentFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, com.cylatro.lxb.fragment.my.CommentFragment target, Object source)
    {
        android.view.View view;
        // findRequiredView throws when the id is absent. The ListView cast below throws if the
        // view has another type.
        view = (android.view.View) finder.findRequiredView(source, R.id.sec_comment_lv, "field 'comment_lv'");
        target.comment_lv = (android.widget.ListView) view;
    }

    public static void reset(com.cylatro.lxb.fragment.my.CommentFragment target)
    {
        target.comment_lv = null;
    }
}
