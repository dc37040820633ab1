/*
 * Drives the partner screens against the test backend that AppTestBase provides. The join tab of
 * MainActivity lists partners by distance and opens LeagueDetailActivity, which loads join/details
 * and can sync or update a partner's suppliers into the logged-in company's list. Each test seeds
 * or edits backend data, launches a screen, then uses waitForCall, waitUntil and settle so
 * requests and UI work finish before it checks views, toasts and stored data. The synced state
 * lives in backend.data under my_suppliers entry "11", and the detail screen reports a sync to its
 * caller with result code 1979.
 */
package com.cylatro.lxb.league;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.league.LeagueDetailActivity;
import com.cylatro.lxb.activity.login.LoginActivity;
import com.cylatro.lxb.activity.main.MainActivity;
import com.cylatro.lxb.po.league.League;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LeagueTest extends AppTestBase {

    /**
     * Collects one TextView's text from each child the grid currently has, so only laid-out cells
     * count and the order follows the screen. A child lacking that id makes getText throw a
     * NullPointerException.
     */
    private List<String> cells(GridView grid, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Counts recorded backend requests for this path. Matching on the path plus "?" keeps a longer
     * path that merely starts with it out of the count, and the reload waits below rely on these
     * counts.
     */
    private long calls(String path) {
        return backend.calls.stream().filter(c -> c.startsWith(path + "?")).count();
    }

    /**
     * Opens a partner's detail screen with the same extras the grid passes: company id, title and
     * distance, which the screen renders as a band label.
     */
    private LeagueDetailActivity detail(String companyId, double distance) {
        return launch(LeagueDetailActivity.class, new Intent().putExtra("company_id", companyId)
                .putExtra("title", "广之旅").putExtra("distance", distance));
    }

    /**
     * Replaces the whole my_suppliers object with one holding only entry "11" with these ids.
     * Gson's add overwrites the existing member, so earlier ids are dropped, not merged.
     */
    private void mine(int... supplierIds) {
        JsonObject all = new JsonObject();
        JsonArray ids = new JsonArray();
        for (int id : supplierIds) {
            ids.add(id);
        }
        all.add("11", ids);
        backend.data.add("my_suppliers", all);
    }

    @Test
    public void theJoinTabListsPartnersNearestFirstAndOpensOne() {
        logIn();
        // Stores the device position in the "local" preferences; commit writes before returning,
        // so it is in place before MainActivity launches and lists by distance.
        RuntimeEnvironment.getApplication().getSharedPreferences("local", Context.MODE_PRIVATE).edit()
                .putString("latitude", "23.13").putString("lontitude", "113.26").commit();
        // page_num 2 opens the join tab, whose load issues join/list.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("page_num", 2));
        waitForCall("join/list");
        GridView grid = main.findViewById(R.id.league_main_gridview);
        // Only the first five names and three distance labels are compared, so the check holds
        // however many more cells are laid out, as long as there are at least that many.
        assertEquals(List.of("羊城之旅", "广之旅", "康辉旅行社", "南湖国旅", "岭南旅行社"),
                cells(grid, R.id.league_item_text_connpy).subList(0, 5));
        assertEquals(List.of("302m以内", "1km以内", "3km以内"), cells(grid, R.id.league_item_text_weizhi).subList(0, 3));
        // Before any sync, entry "11" holds none of this partner's suppliers, so its synced marker
        // stays hidden.
        assertFalse(grid.getChildAt(1).findViewById(R.id.league_img_ren).isShown());

        // Clicking position 1 must start the detail screen with that partner's id, title and
        // unrounded distance; 1165.2 is the value the grid showed as the 1 km band.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LeagueDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("12", open.getStringExtra("company_id"));
        assertEquals("广之旅", open.getStringExtra("title"));
        assertEquals(1165.2, open.getDoubleExtra("distance", 0), 0.1);

        // A sync there (result 1979) reloads the grid, which now marks the partner as synced.
        mine(201);
        // After mine(201) puts one of this partner's suppliers into entry "11", passing result
        // 1979 back makes the list request join/list a second time. The count wait plus settle
        // lets the rebuilt cell be checked.
        shadowOf(main).receiveResult(open, 1979, null);
        waitUntil(() -> calls("join/list") == 2);
        settle();
        assertTrue(grid.getChildAt(1).findViewById(R.id.league_img_ren).isShown());
    }

    @Test
    public void aPartnersDetailShowsItsDataAndSyncingCountsItsSuppliers() {
        logIn();
        // Partner 12 has 3 suppliers and 0 synced, because entry "11" starts as [301], which holds
        // none of them.
        LeagueDetailActivity detail = detail("12", 1166);
        waitForCall("join/details");
        View root = detail.getWindow().getDecorView();
        assertTrue(shows(root, "广州广之旅国际旅行社股份有限公司"));
        assertTrue(shows(root, "许可证号：L-GD-CJ00001"));
        assertTrue(shows(root, "1km以内"));
        assertEquals("3", ((TextView) detail.findViewById(R.id.league_deails_text_nume)).getText().toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.league_deails_text_num_apply)).getText().toString());

        // Apply opens a confirmation popup. Its yes button sends join/syncSupplier, after which
        // the screen reloads details, toasts, disables apply and sets result 1979 for its caller.
        detail.findViewById(R.id.sec_league_layout_apply).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.apply_aysn_yes).performClick();
        waitForCall("join/syncSupplier");
        waitUntil(() -> calls("join/details") == 2);
        settle();
        assertEquals("同步成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) detail.findViewById(R.id.league_deails_text_num_apply)).getText().toString());
        assertFalse(detail.findViewById(R.id.sec_league_layout_apply).isEnabled());
        assertEquals(1979, shadowOf(detail).getResultCode());
        // The sync appends the partner's three suppliers, in order, after the existing 301.
        assertEquals(JsonParser.parseString("[301,201,202,203]"), backend.data.getAsJsonObject("my_suppliers").get("11"));
    }

    @Test
    public void aPartlySyncedPartnerIsCompletedFromTheRefreshIcon() {
        logIn();
        // Entry "11" becomes [202, 205]. 202 is one of partner 12's suppliers and 205 is not, so
        // the synced count reads 1 of 3.
        mine(202, 205);
        LeagueDetailActivity detail = detail("12", 1166);
        waitForCall("join/details");
        // A partial sync shows the refresh icon and disables apply, so the icon is the way to
        // finish the sync.
        View refresh = detail.findViewById(R.id.sec_league_detaila_refes);
        assertTrue(refresh.isShown());
        assertFalse(detail.findViewById(R.id.sec_league_layout_apply).isEnabled());
        assertEquals("1", ((TextView) detail.findViewById(R.id.league_deails_text_num_apply)).getText().toString());

        // join/updateSyncSupplier appends only the missing 201 and 203 after the existing ids,
        // keeping 205. After the details reload the count is 3 and the icon is hidden.
        refresh.performClick();
        waitForCall("join/updateSyncSupplier");
        waitUntil(() -> calls("join/details") == 2);
        settle();
        assertEquals("更新成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) detail.findViewById(R.id.league_deails_text_num_apply)).getText().toString());
        assertFalse(refresh.isShown());
        assertEquals(JsonParser.parseString("[202,205,201,203]"), backend.data.getAsJsonObject("my_suppliers").get("11"));
    }

    @Test
    public void aGuestSeesNoSyncedCountAndIsSentToLogInToSync() {
        // Without logIn the details still load, but the synced-count row is hidden and apply
        // starts LoginActivity instead of a popup. Entry "11" stays [301].
        LeagueDetailActivity detail = detail("12", 1166);
        waitForCall("join/details");
        assertTrue(shows(detail.getWindow().getDecorView(), "广州广之旅国际旅行社股份有限公司"));
        assertFalse(detail.findViewById(R.id.league_layout_apply_num).isShown());
        detail.findViewById(R.id.sec_league_layout_apply).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(JsonParser.parseString("[301]"), backend.data.getAsJsonObject("my_suppliers").get("11"));
    }

    @Test
    public void aPartnerWithoutSuppliersHasNothingToSync() {
        logIn();
        // Partner 14 has no suppliers, so apply only toasts and no popup is shown.
        LeagueDetailActivity detail = detail("14", 301);
        waitForCall("join/details");
        detail.findViewById(R.id.sec_league_layout_apply).performClick();
        assertEquals("此服务商还没有同步供应商！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aNoticeKeepsTheTextBetweenItsImagesAndATextCountShowsTheRest() {
        // Overrides join/details for this guest test with a body holding an address, a notice
        // whose text runs sit around two img tags, and a supplier_count that is not a number.
        backend.on("join/details", p -> "RS100021", p -> {
            JsonObject out = new JsonObject();
            out.addProperty("company_address", "广州市越秀区");
            out.addProperty("service_notice", "<p>同业批发<img src=\"/a.png\"/>加盟即享同业价<img src=\"/b.png\"/>欢迎咨询</p>");
            out.addProperty("supplier_count", "暂无");
            return out;
        });
        LeagueDetailActivity detail = detail("12", 1166);
        waitForCall("join/details");
        // The text around the images must survive as one run. Reading the non-numeric count must
        // not stop the address from being filled or the loading dialog from closing.
        assertTrue(shows(detail.findViewById(R.id.league_deails_text_join_investment), "同业批发加盟即享同业价欢迎咨询"));
        assertTrue(shows(detail.getWindow().getDecorView(), "广州市越秀区"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRecycledPartnerCellKeepsItsFallbackLogoWhenTheEarlierLogoArrivesLate() {
        // Blanks the logo of the fifth listed fixture partner so exactly that partner needs the
        // fallback image.
        backend.array("league_companies").get(4).getAsJsonObject().addProperty("company_logo", "");
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("page_num", 2));
        waitForCall("join/list");
        GridView grid = main.findViewById(R.id.league_main_gridview);
        // Finds that partner's adapter position; after sorting by distance it need not be index 4.
        // The loop relies on the blanked entry being in the adapter.
        int plain = 0;
        while (!"".equals(((League) grid.getAdapter().getItem(plain)).getCompany_logo())) {
            plain++;
        }
        // another cell, whose logo Volley paints later in a batch, now shows the partner without one
        View cell = grid.getChildAt(plain == 0 ? 1 : 0);
        // Rebinding that cell to the logo-less position through getView, with the cell as
        // convertView, mimics recycling while its earlier logo load is still pending.
        grid.getAdapter().getView(plain, cell, grid);
        ImageView logo = cell.findViewById(R.id.league_item_img_connpy);
        Drawable fallback = logo.getDrawable();
        // Settling plus one more second on the main looper lets any pending image response arrive.
        // The same fallback drawable object must remain, so a late response for the old logo must
        // not repaint the cell.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(fallback, logo.getDrawable());
    }
}
