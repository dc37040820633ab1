/*
 * Binds six views of a comment screen into fields of the mshop CommentFragment: a list, a text
 * field, an image, a button, a linear layout and a grid. inject must run against an inflated view
 * or activity source before the fragment touches these fields. reset sets the same fields back to
 * null, so the fragment stops referring to the old view hierarchy.
 */
package com.cylatro.lxb.fragment.mshop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cylatro.lxb.R;

public class CommentFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, com.cylatro.lxb.fragment.mshop.CommentFragment target, Object source)
    {
        android.view.View view;
        // Each lookup throws when no view has the id, putting the quoted field name in the
        // message. A view of another type fails at the cast on the next line instead.
        view = finder.findRequiredView(source, R.id.sec_comment_lv, "field 'listView'");
        target.listView = (android.widget.ListView) view;
        view = finder.findRequiredView(source, R.id.comment_edit_text, "field 'editText'");
        target.editText = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.comment_emoji, "field 'imageView'");
        target.imageView = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.comment_send_btn, "field 'button'");
        target.button = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.comment_emoji_container, "field 'linearLayout'");
        target.linearLayout = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.comment_emoji_grid, "field 'gridView'");
        target.gridView = (android.widget.GridView) view;
    }

    public static void reset(com.cylatro.lxb.fragment.mshop.CommentFragment target)
    {
        target.listView = null;
        target.editText = null;
        target.imageView = null;
        target.button = null;
        target.linearLayout = null;
        target.gridView = null;
    }
}
