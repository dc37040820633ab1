/*
 * Starts the app from the launcher intent named in the manifest, waits on the loading screen, then
 * taps each bottom tab and waits for a known row. It checks that the tapped tab's label is
 * highlighted and saves a PNG of each tab. TAB_ROWS and the tabs array are matched by index, so
 * tab i must show TAB_ROWS[i]. The location properties set at the start are cleared in @After.
 */
package com.cylatro.lxb.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start: the launcher activity named in the manifest leads into the home screen, and each of the
 * four tabs shows its first screen with rows from the backend stand-in. Writes target/tab-N.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {
    /**
     * Same order as the tabs array in the test: shop, apply, join, mine.
     */
    static final String[] TAB_ROWS = {"热门推荐", "康辉云南", "广之旅", "消息"};

    @Test
    public void launcherLeadsToTheFourHomeTabs() throws Exception {
        // The device's location, as the location stand-in reports it: Guangzhou.
        System.setProperty("lxb.location.latitude", "23.1291");
        System.setProperty("lxb.location.longitude", "113.2644");
        System.setProperty("lxb.location.city", "广州市");
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cylatro.lxb");
        android.app.Activity loading = launch(
                Class.forName(start.getComponent().getClassName()).asSubclass(android.app.Activity.class), start);
        // Two seconds of looper time let the loading screen's delayed step start MainActivity and
        // finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = follow(loading);
        assertTrue(loading.isFinishing());

        int[] tabs = {R.id.nav_mshop, R.id.nav_apply, R.id.nav_join, R.id.nav_mine};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            String row = TAB_ROWS[i];
            View root = main.getWindow().getDecorView();
            waitUntil(() -> shows(root, row));
            // Volley hands the images over after a short delay: let them land before the screenshot.
            for (int n = 0; n < 10; n++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Child 1 of each tab view is its label, which turns nav_text_pink when the tab is
            // selected.
            assertEquals(main.getResources().getColor(R.color.nav_text_pink),
                    ((android.widget.TextView) ((android.view.ViewGroup) main.findViewById(tabs[i])).getChildAt(1))
                            .getCurrentTextColor());
            screenshot(root, "tab-" + i + ".png");
        }
    }

    @After
    public void forgetLocation() {
        System.clearProperty("lxb.location.latitude");
        System.clearProperty("lxb.location.longitude");
        System.clearProperty("lxb.location.city");
    }

    private static void screenshot(View root, String name) throws IOException {
        // The decor view must already be laid out; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The directory defaults to target and can be changed with the lxb.screenshots property;
        // mkdirs does nothing if it already exists.
        File dir = new File(System.getProperty("lxb.screenshots", "target"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
