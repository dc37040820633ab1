/*
 * Checks that CommentActivity and CommentFragment each show the comment list view. The fragment is
 * added to a bare FragmentActivity's content view, and settle() lets the commit run before the
 * view is looked up.
 */
package com.cylatro.lxb.my;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.my.CommentActivity;
import com.cylatro.lxb.fragment.my.CommentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J29: the comment screens open with their lists. */
public class CommentTest extends AppTestBase {

    @Test
    public void theCommentActivityAndFragmentOpenWithTheirLists() {
        CommentActivity activity = launch(CommentActivity.class, new Intent());
        assertNotNull(activity.findViewById(R.id.sec_comment_lv));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommentFragment()).commit();
        settle();
        assertNotNull(host.findViewById(R.id.sec_comment_lv));
    }
}
