/*
 * Exercises the 我的 tab of MainActivity under Robolectric, reached by launching with the extra
 * page_num set to 3. Each test launches the tab, calls settle() so queued work runs, then taps
 * rows of the my_main_lv menu or header views and checks the next started intent, the latest toast
 * or popup, the login table or the shown text. The adapter's item 0 is not a menu row, so the
 * seven titles sit at positions 1 to 7. Tests that need a session call logIn() before launching,
 * because the header and the targets of the rows depend on it.
 */
package com.cylatro.lxb.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.login.LoginActivity;
import com.cylatro.lxb.activity.main.MainActivity;
import com.cylatro.lxb.activity.my.MyAboutActivity;
import com.cylatro.lxb.activity.my.MyNewsActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.db.login.DBhelper;
import com.cylatro.lxb.po.my.MyMain;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J23: the 我的 tab. */
public class MyPageTest extends AppTestBase {

    private MainActivity mine() {
        // The same page_num value 3 comes back in the login intent a guest is sent to, which
        // aGuestSeesTheLoginHeader checks.
        return launch(MainActivity.class, new Intent().putExtra("page_num", 3));
    }

    private static ListView menu(MainActivity main) {
        return (ListView) main.findViewById(R.id.my_main_lv);
    }

    private static void tap(ListView menu, int position) {
        // The view is null, so the click handler has to work from the position alone, and the id
        // is given the same value. settle() then runs what the click queued, so a started activity
        // or popup can be read at once.
        menu.performItemClick(null, position, position);
        settle();
    }

    @Test
    public void theTabShowsItsMenuAndTheLoggedInHeaderWhoseRowsOpenTheirScreens() {
        logIn();
        MainActivity main = mine();
        settle();
        ListView menu = menu(main);
        // These are in adapter order, so tap(menu, n) hits rows[n - 1]: 1 is messages, 2 pay, 5
        // update, 6 about and 7 exit.
        String[] rows = {"消息", "支付", "分销", "帮助", "更新", "关于旅小宝", "退出"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((MyMain) menu.getAdapter().getItem(i + 1)).getTitle());
        }
        assertTrue(shows(menu, "消息"));
        assertTrue(shows(menu, "王小明"));
        assertTrue(shows(menu, "阳光旅行社"));
        assertFalse(shows(menu, "未加盟，点击登录"));

        tap(menu, 1);
        assertEquals(MyNewsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes intents in order, and the MyNewsActivity intent was
        // already taken above, so this returns the about screen's intent.
        tap(menu, 6);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAboutActivity.class.getName(), about.getComponent().getClassName());
        // Only the loopback host is fixed here, and any port passes.
        assertTrue(about.getStringExtra("url").startsWith("http://127.0.0.1:"));
        // The distributor entry is a header layout rather than a list row, so it is clicked
        // directly, and only its title extra is checked.
        main.findViewById(R.id.my_main_layout_mydistributor).performClick();
        assertEquals("我的分销商", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void aGuestSeesTheLoginHeaderAndIsSentToLogInForAccountRows() {
        MainActivity main = mine();
        settle();
        ListView menu = menu(main);
        assertTrue(shows(menu, "未加盟，点击登录"));
        // Position 2 is 支付. A guest gets LoginActivity instead, carrying page_num 3 so the app can
        // come back to this tab.
        tap(menu, 2);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("page_num", 0));
    }

    @Test
    public void theUpdateRowAsksTheServerAndTellsTheVersionIsCurrent() {
        MainActivity main = mine();
        settle();
        tap(menu(main), 5);
        // The version check answers asynchronously, so this polls until any toast exists before
        // comparing its text.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您的版本已经是最新的", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClearsTheSavedSessionAndShowsTheGuestHeader() {
        logIn();
        MainActivity main = mine();
        settle();
        ListView menu = menu(main);
        // Position 7 is 退出. It only opens a confirmation popup, and the session is cleared by the
        // popup's OK button.
        tap(menu, 7);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.my_exit_bottom_bt_ok).performClick();
        settle();

        assertEquals(0, BaseApplication.staff_id);
        // The cursor is closed by try-with-resources. An empty login_user table shows that the
        // saved session was deleted, not just hidden.
        try (Cursor c = new DBhelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT * FROM login_user", null)) {
            assertEquals(0, c.getCount());
        }
        // The same menu instance is read again, so the header must update in place without a
        // relaunch.
        assertTrue(shows(menu, "未加盟，点击登录"));
        assertFalse(shows(menu, "王小明"));
    }

    @Test
    public void clearingTheCacheEmptiesTheImageCacheAndShowsItsNewSize() throws IOException {
        // This first launch comes before the disk cache directory is used. The second launch then
        // measures the cache with the file in it.
        mine();
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cached"))) {
            // A 1024 × 1024 = 1,048,576 byte file, which the size label shows as starting with
            // "1.0".
            out.write(new byte[1024 * 1024]);
        }
        MainActivity main = mine();
        settle();
        TextView size = (TextView) main.findViewById(R.id.my_main_text_cache);
        assertTrue(size.getText().toString().startsWith("1.0"));
        main.findViewById(R.id.my_main_layout_cache).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.my_cache_bottom_bt_ok).performClick();
        // Clearing finishes asynchronously. The label is polled until it reads 0.00M, with two
        // decimals, and only then is the file checked as gone.
        waitUntil(() -> "0.00M".equals(size.getText().toString()));
        assertFalse(new File(dir, "cached").exists());
    }
}
