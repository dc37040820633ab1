/*
 * Tests the shop tab of MainActivity: a ViewPager with an online catalogue page and a my-templates
 * page, each showing template tiles in grids. MshopTestSupport's helpers open the tab and find
 * pages, grids and tiles, while myTemplates and calls read the backend's state. The tests tap,
 * long-press and delete tiles, then check both the stored templates and what the pages show
 * afterwards. A guest tapping my templates is sent to log in.
 */
package com.cylatro.lxb.mshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.main.MainActivity;
import com.cylatro.lxb.activity.mshop.MshopActitvity;
import com.cylatro.lxb.activity.mshop.MshopListActivity;
import com.cylatro.lxb.activity.mshop.MshopSettingActivity;
import com.cylatro.lxb.po.mshop.Classify_template;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.widget.PopupWindow;

/** J10 the catalogue pages, J12 my templates. */
public class MshopTabTest extends MshopTestSupport {

    @Test
    public void theShopTabShowsTheCatalogueByCategoryAndMyTemplates() {
        logIn();
        MainActivity main = shopTab();
        View online = page(main, 0);
        ListView categories = (ListView) online.findViewById(R.id.mshop_listview);
        // The category list has three entries; the first two are checked by their labels.
        assertEquals(3, categories.getAdapter().getCount());
        assertEquals("热门推荐", categories.getAdapter().getItem(0));
        assertEquals("专卖模板", categories.getAdapter().getItem(1));
        assertTrue(shows(online, "古风雅韵"));
        // Templates already in my shop carry the used mark.
        assertEquals(View.VISIBLE, tile(grid(online, 0), "清新旅行").findViewById(R.id.mshop_used).getVisibility());
        assertEquals(View.GONE, tile(grid(online, 0), "古风雅韵").findViewById(R.id.mshop_used).getVisibility());

        View mine = page(main, 1);
        assertTrue(shows(mine, "我的微店"));
        assertTrue(shows(mine, "海岛度假"));
        assertTrue(shows(mine, "添加模板"));
    }

    @Test
    public void theFirstLaunchOpensTheOnlinePageLaterOnesMineAndTheAddTileGoesBack() {
        logIn();
        ViewPager pager = (ViewPager) shopTab().findViewById(R.id.mshop_slider_container);
        assertEquals(0, pager.getCurrentItem());

        MainActivity again = shopTab();
        pager = (ViewPager) again.findViewById(R.id.mshop_slider_container);
        // A second MainActivity opens on my templates, so the first-launch choice is remembered
        // across launches.
        assertEquals(1, pager.getCurrentItem());
        tile(grid(page(again, 1), 0), "添加模板").findViewById(R.id.mshop_click).performClick();
        settle();
        // The add tile moves the pager back to the online page; settle lets the page change finish
        // first.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void lockingMovesTheLockAndDeletingRemovesATemplate() {
        logIn();
        MainActivity main = shopTab();
        tile(grid(page(main, 1), 0), "海岛度假").findViewById(R.id.mshop_click).performLongClick();
        Dialog lock = ShadowDialog.getLatestDialog();
        // The long press opens a dialog whose lock button sends mstore/myLock.
        lock.findViewById(R.id.dialog_lock).performClick();
        waitForCall("mstore/myLock");
        assertEquals("1:1 2:0", myTemplates());

        // The myTemplate call count from before the delete lets the test wait for the reload that
        // the delete reply triggers.
        long loads = calls("mstore/myTemplate");
        tile(grid(page(main, 1), 0), "清新旅行").findViewById(R.id.mshop_mine_delete).performClick();
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Delete asks for confirmation in a PopupWindow, and only its yes button sends the call.
        ask.getContentView().findViewById(R.id.mhsop_delete_yes).performClick();
        waitForCall("mstore/delTemplate");
        // Template 2 (海岛度假, as the shop-page test shows) is all that remains once 清新旅行 is deleted.
        assertEquals("2:0", myTemplates());
        // The reply reloads both pages: the template leaves my shop and loses its used mark.
        waitUntil(() -> calls("mstore/myTemplate") > loads);
        settle();
        assertFalse(shows(page(main, 1), "清新旅行"));
        // The online page's used marks follow my templates after the reload.
        assertEquals(View.GONE, tile(grid(page(main, 0), 0), "清新旅行").findViewById(R.id.mshop_used).getVisibility());
    }

    @Test
    public void myTemplateOpensTheShopPageWithItsLinesAndSettings() {
        logIn();
        MainActivity main = shopTab();
        tile(grid(page(main, 1), 0), "海岛度假").findViewById(R.id.mshop_click).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MshopActitvity.class.getName(), open.getComponent().getClassName());
        // The tile passes its template id to the shop page; 海岛度假 is template 2.
        assertEquals(2, open.getIntExtra("templateid", 0));
        MshopActitvity shop = launch(MshopActitvity.class, open);

        shop.findViewById(R.id.mshop_lines_click).performClick();
        Intent lines = shadowOf(shop).getNextStartedActivity();
        assertEquals(MshopListActivity.class.getName(), lines.getComponent().getClassName());
        // The lines button passes customid "0" together with the same template id.
        assertEquals("0", lines.getStringExtra("customid"));
        assertEquals(2, lines.getIntExtra("templateid", 0));
        // The title-bar right button on the shop page opens its settings.
        shop.findViewById(R.id.top_function_right).performClick();
        assertEquals(MshopSettingActivity.class.getName(),
                shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestTappingMyTemplatesIsSentToLogIn() {
        MainActivity main = shopTab();
        tile(grid(page(main, 1), 0), "添加模板").findViewById(R.id.mshop_click).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The class is named by string here; a guest is sent to the login screen instead of adding
        // a template.
        assertEquals("com.cylatro.lxb.activity.login.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void aRecycledTileOfTheLockedTemplateIsNotLockedAgainByALongPress() {
        logIn();
        MainActivity main = shopTab();
        GridView grid = grid(page(main, 1), 0);
        // 海岛度假 is unlocked, so its tile locks on a long press; 清新旅行 is the locked one
        View tile = tile(grid, "海岛度假");
        int locked = 0;
        // Scans the adapter for the position of the locked template.
        while (!((Classify_template) grid.getAdapter().getItem(locked)).getTemplate_name().equals("清新旅行")) {
            locked++;
        }
        // Passing the 海岛度假 tile as the convertView rebinds it to the locked template, as a
        // scrolling grid reuses views.
        grid.getAdapter().getView(locked, tile, grid);
        Dialog before = ShadowDialog.getLatestDialog();
        tile.findViewById(R.id.mshop_click).performLongClick();
        // No new dialog appears: the reused tile's long press follows the locked template it is
        // now bound to, not the one it was first drawn for.
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
