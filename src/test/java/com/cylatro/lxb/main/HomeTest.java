/*
 * Checks the work MainActivity does at start: the update check with its popup and download, the
 * invite-code fetch for a logged-in user, storing the location in prefs and in BaseApplication,
 * and keeping one fragment after recreation. home(page) launches on the tab chosen by page_num.
 * Each test changes the backend data, system properties or login state before it launches.
 */
package com.cylatro.lxb.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.main.MainActivity;
import com.cylatro.lxb.application.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    private MainActivity home(int page) {
        return launch(MainActivity.class, new Intent().putExtra("page_num", page));
    }

    @Test
    public void aNewServerVersionOffersTheUpdateAndDownloadsIt() {
        // A server version_code that differs from the app's own makes the start offer an update.
        backend.data.getAsJsonObject("app_version").addProperty("version_code", "V1.2.0");
        home(0);
        waitForCall("common/checkUpdate");
        // The offer is a PopupWindow rather than a Dialog, so it is read from the application's
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Confirming closes the popup and queues exactly one DownloadManager request.
        popup.getContentView().findViewById(R.id.my_exit_bottom_bt_ok).performClick();
        assertFalse(popup.isShowing());

        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        assertEquals(1, shadow.getRequestCount());
        DownloadManager.Request request = shadow.getRequest(0);
        // The download title is the app label followed by the server's version string.
        assertEquals("旅小宝V1.2.0", shadowOf(request).getTitle().toString());

        // The finished download is handed to the installer.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // Lets the receiver handle the completion broadcast before the started install intent is
        // read.
        settle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The installer is started with the Android package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theSameVersionOnStartIsNotTold() {
        home(0);
        waitForCall("common/checkUpdate");
        // With the default data the versions match, so there is neither a popup nor a toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoggedInStartFetchesTheInviteCode() {
        // Logging in before launch makes the start fetch the invite code; in that case the update
        // check is not called at all.
        logIn();
        home(1);
        waitUntil(() -> "LXB101".equals(BaseApplication.invite_code));
        assertFalse(backend.calls.stream().anyMatch(c -> c.startsWith("common/checkUpdate")));
    }

    @Test
    public void theLocationIsKeptInPrefsAndTheSession() {
        // The location is read from system properties during launch; the finally block clears them
        // so later tests have no location even if launch throws.
        System.setProperty("lxb.location.latitude", "23.13");
        System.setProperty("lxb.location.longitude", "113.26");
        System.setProperty("lxb.location.city", "广州市");
        try {
            home(0);
            settle();
        } finally {
            System.clearProperty("lxb.location.latitude");
            System.clearProperty("lxb.location.longitude");
            System.clearProperty("lxb.location.city");
        }
        SharedPreferences local = RuntimeEnvironment.getApplication()
                .getSharedPreferences("local", Context.MODE_PRIVATE);
        // The latitude is stored as a string in the prefs file named local; the longitude is kept
        // as a double on BaseApplication.
        assertEquals("23.13", local.getString("latitude", ""));
        assertEquals("广州市", local.getString("city", ""));
        assertEquals(113.26, BaseApplication.lontitude, 1e-9);
    }

    @Test
    public void aRecreatedHomeKeepsOneFragmentForItsTab() {
        // setup takes the activity through create, start and resume, so recreate rebuilds a fully
        // shown screen.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("page_num", 1)).setup();
        home.recreate();
        settle();
        // Each container holds exactly one child after recreation, so the restored fragment was
        // not added a second time.
        assertEquals(1, ((ViewGroup) home.get().findViewById(R.id.main_container)).getChildCount());
        assertEquals(1, ((ViewGroup) home.get().findViewById(R.id.apply_quick_search)).getChildCount());
    }
}
