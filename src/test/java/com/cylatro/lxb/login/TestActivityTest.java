/*
 * Exercises TestActivity, a "my" page built from a ListView with one header item followed by seven
 * rows. Tapping a row or a view inside the header starts a screen with a title extra. Each check
 * compares only the started class and that title.
 */
package com.cylatro.lxb.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.login.LoginActivity;
import com.cylatro.lxb.activity.login.RedisterTwoActivity;
import com.cylatro.lxb.activity.login.TestActivity;
import com.cylatro.lxb.activity.my.MyNewsActivity;

import org.junit.Test;

public class TestActivityTest extends AppTestBase {

    @Test
    public void theDraftMyPageOpensAndItsRowsStartTheirScreens() {
        TestActivity test = launch(TestActivity.class, new Intent());
        ListView list = test.findViewById(R.id.my_main_lv);
        // One header item plus seven rows.
        assertEquals(1 + 7, list.getAdapter().getCount());

        // Position 1 is the first row after the header; performItemClick calls the list's
        // item-click listener just as a tap would.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent news = shadowOf(test).getNextStartedActivity();
        assertEquals(MyNewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("消息", news.getStringExtra("title"));

        // Tapping the header area itself opens nothing; its own rows answer after it too.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        test.findViewById(R.id.my_main_layout_myprovider).performClick();
        Intent provider = shadowOf(test).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), provider.getComponent().getClassName());
        assertEquals("我的供应商", provider.getStringExtra("title"));
    }

    @Test
    public void theHeaderRowsAnswerBeforeTheHeaderIsTapped() {
        TestActivity test = launch(TestActivity.class, new Intent());
        // The header's order view works on a fresh screen, before any list tap.
        test.findViewById(R.id.my_main_layout_myorder).performClick();
        assertEquals(RedisterTwoActivity.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }
}
