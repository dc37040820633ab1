/*
 * Drives the supplier screens through Robolectric against the backend that AppTestBase starts.
 * Each test launches an activity, waits for its call to reach the backend, then checks the views,
 * the intents started and the query strings the backend logged. The helpers build a supplier
 * intent, count an adapter's own rows, fetch the latest logged call to a path, and imitate a
 * spinner tap. Tests that need a user call logIn first; the rest run as a guest. Some tests edit
 * backend data before launching, so the screen loads the changed records.
 */
package com.cylatro.lxb.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.ErrorPage;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.apply.ApplyCityActivity;
import com.cylatro.lxb.activity.apply.ApplyListActivity;
import com.cylatro.lxb.activity.apply.ApplyMineActivity;
import com.cylatro.lxb.activity.apply.ApplySearchActivity;
import com.cylatro.lxb.activity.apply.ApplySearchListActivity;
import com.cylatro.lxb.activity.login.LoginActivity;
import com.cylatro.lxb.activity.main.MainActivity;
import com.cylatro.lxb.activity.mshop.MshopListActivity;
import com.cylatro.lxb.fragment.apply.ApplyFragment;
import com.cylatro.lxb.po.mshop.MshopGoods;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** J16-J20: the 营销 tab, a supplier's page, search, my suppliers and the start-city picker. */
public class ApplyTest extends AppTestBase {
    /**
     * The application context, used to build intents and read shared preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds the intent ApplyListActivity is launched with: a supplier id, the ismy flag as given,
     * and lineclass #1#2#3.
     */
    private Intent supplier(int id, int ismy) {
        return new Intent(app, ApplyListActivity.class).putExtra("supplierid", id).putExtra("ismy", ismy)
                .putExtra("lineclass", "#1#2#3");
    }

    /** Rows of the list's own adapter, without its header and footer rows. */
    private static int rows(ListView list) {
        // Returns -1 while the list has no adapter, so waits on a count of 7, 3 or 1 do not match
        // early; 8 adapter entries with 2 headers and 1 footer give 5.
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? -1 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Logged calls are kept in order, so the last match wins. Only calls with a query string
     * match, since path plus ? is required, and null means there was none.
     */
    private String lastCall(String path) {
        String last = null;
        for (String c : backend.calls) {
            if (c.startsWith(path + "?")) {
                last = c;
            }
        }
        return last;
    }

    @Test
    public void theApplyTabListsSuppliersByLineTypeAndOpensThem() {
        // Launches the main screen with page_num 1 and waits for its supplier list call before
        // reading the list.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("page_num", 1));
        waitForCall("supplier/list");
        ListView list = (ListView) main.findViewById(R.id.apply_listview);
        assertTrue(shows(list, "云南"));
        assertTrue(shows(list, "康辉云南"));

        shadowOf(list).clickFirstItemContainingText("春秋海南");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplyListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(202, open.getIntExtra("supplierid", 0));
        assertEquals(1, open.getIntExtra("ismy", 0));
        assertEquals("海南", open.getStringExtra("linetype"));
        assertEquals("#1#2#3", open.getStringExtra("lineclass"));

        // 快速查找: 众信出境 sits in the U-Z row; picking it closes the overlay and opens it
        main.findViewById(R.id.applay_center_right).performClick();
        // quick_search is a static field of ApplyFragment, so the overlay's visibility is read
        // without looking up the fragment.
        assertEquals(View.VISIBLE, ApplyFragment.quick_search.getVisibility());
        // the back key closes the overlay first
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, ApplyFragment.quick_search.getVisibility());
        // The back key is used up by closing the overlay, so the activity does not finish.
        assertFalse(main.isFinishing());
        main.findViewById(R.id.applay_center_right).performClick();
        // waitForCall is satisfied by any logged quickSearch call, then lets pending replies reach
        // the main looper.
        waitForCall("supplier/quickSearch");
        ListView quick = (ListView) main.findViewById(R.id.apply_quick_listview);
        // Row 3 is built straight from the adapter, so its inner grid exists without the list
        // having laid it out.
        View uz = quick.getAdapter().getView(3, null, quick);
        shadowOf((GridView) uz.findViewById(R.id.apply_quick_grid)).clickFirstItemContainingText("众信出境");
        assertEquals(View.GONE, ApplyFragment.quick_search.getVisibility());
        assertEquals(203, shadowOf(main).getNextStartedActivity().getIntExtra("supplierid", 0));

        // The two top buttons only start activities; each check reads just the class of the next
        // started intent.
        main.findViewById(R.id.apply_top_left).performClick();
        assertEquals(ApplySearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.apply_top_right).performClick();
        assertEquals(ApplyMineActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSupplierPagePagesItsLinesAndSyncsToMyShopThenCancels() {
        // Syncing needs a logged-in user; the guest path is covered by
        // aGuestIsSentToLogInInsteadOfSyncing.
        logIn();
        ApplyListActivity page = launch(ApplyListActivity.class, supplier(201, 1));
        waitForCall("supplier/details");
        ListView list = (ListView) page.findViewById(R.id.apply_list_lv);
        assertTrue(shows(list, "云南康辉国际旅行社有限公司"));
        // The first page shows 5 lines; reaching the end and going idle requests pagenum=2, which
        // adds 2 more for 7.
        assertEquals(5, rows(list));

        // The list is moved to its last row, then the idle state is sent to its own scroll
        // listener by hand, the event the page loads more on.
        list.setSelection(list.getCount() - 1);
        settle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> rows(list) == 7);
        assertTrue(lastCall("supplier/details").contains("pagenum=2"));

        Button sync = (Button) page.findViewById(R.id.apply_aysn_commit);
        sync.performClick();
        // The confirm dialog is a PopupWindow, found as the latest one recorded for the
        // application.
        PopupWindow ask = shadowOf((android.app.Application) app).getLatestPopupWindow();
        ask.getContentView().findViewById(R.id.apply_aysn_yes).performClick();
        waitUntil(() -> "取消同步".equals(sync.getText().toString()));
        assertEquals(1984, shadowOf(page).getResultCode());
        assertTrue(lastCall("supplier/ifSync").contains("suppliername=云南康辉国际旅行社有限公司"));
        assertTrue(lastCall("supplier/ifSync").contains("supplierbrand=康辉云南"));
        // my_suppliers keeps one array per company id; company 11 starts as [301], and the sync
        // appends 201 to give [301,201].
        JsonArray mine = backend.data.getAsJsonObject("my_suppliers").getAsJsonArray("11");
        assertEquals("[301,201]", mine.toString());
        // The synced supplier's line then shows up in the shop's own line list.
        MshopListActivity shop = launch(MshopListActivity.class,
                new Intent().putExtra("customid", "0").putExtra("templateid", 2));
        waitForCall("mstore/lineList");
        assertTrue(shows(shop.findViewById(R.id.mshop_listview), "昆明大理丽江双飞6日游"));

        // A second press on the same button cancels the sync; mine is the live array inside
        // backend.data, so it shows 201 removed without being read again.
        sync.performClick();
        shadowOf((android.app.Application) app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.apply_aysn_yes).performClick();
        waitUntil(() -> "同步到我的微店".equals(sync.getText().toString()));
        assertEquals("[301]", mine.toString());
    }

    @Test
    public void aGuestIsSentToLogInInsteadOfSyncing() {
        // No logIn here, so the page runs as a guest.
        ApplyListActivity page = launch(ApplyListActivity.class, supplier(202, 1));
        waitForCall("supplier/details");
        assertTrue(shows(page.findViewById(R.id.apply_list_lv), "春秋海南"));

        page.findViewById(R.id.apply_aysn_commit).performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("page_num", 0));
        // No sync request may reach the backend for a guest.
        assertFalse(backend.calls.stream().anyMatch(c -> c.startsWith("supplier/ifSync")));
    }

    @Test
    public void mySuppliersAreGroupedByLetterAndOpenTheirPage() {
        logIn();
        // Syncs 201 and 202 for company 11 before the screen loads, just as the page's sync button
        // would.
        backend.reply("supplier/ifSync", Map.of("companyid", "11", "staffid", "101", "supplierid", "201", "type", "0"));
        backend.reply("supplier/ifSync", Map.of("companyid", "11", "staffid", "101", "supplierid", "202", "type", "0"));
        ApplyMineActivity mine = launch(ApplyMineActivity.class, new Intent(app, ApplyMineActivity.class));
        waitForCall("supplier/mySupplier");
        ListView list = (ListView) mine.findViewById(R.id.list_view);
        // G 广之旅 (synced at the start), H 春秋海南, Y 康辉云南: a letter row before each group
        assertEquals(6, list.getAdapter().getCount());
        assertTrue(shadowOf(list).findIndexOfItemContainingText("春秋海南") < shadowOf(list).findIndexOfItemContainingText("康辉云南"));
        assertEquals(View.GONE, mine.findViewById(R.id.include_empty).getVisibility());

        // Position 5 is the last entry, 康辉云南 under Y, which is supplier 201; from this screen its
        // page opens with ismy 0.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(201, open.getIntExtra("supplierid", 0));
        assertEquals(0, open.getIntExtra("ismy", 1));
    }

    @Test
    public void withNothingSyncedMySuppliersSaySo() {
        logIn();
        // Cancelling 301, company 11's only synced supplier, leaves the list empty, so the empty
        // view shows its text.
        backend.reply("supplier/ifSync", Map.of("companyid", "11", "staffid", "101", "supplierid", "301", "type", "1"));
        ApplyMineActivity mine = launch(ApplyMineActivity.class, new Intent(app, ApplyMineActivity.class));
        waitForCall("supplier/mySupplier");
        settle();
        assertTrue(shows(mine.findViewById(R.id.include_empty), "还没有同步的供应商"));
    }

    /** Picks a drop-down entry as the user's tap does: text, then the spinner's item listener. */
    private static void pick(BetterSpinner spinner, String entry) {
        // setText with false skips filtering, so no drop-down opens. The item listener then gets a
        // TextView holding the entry, with a null parent and position 0.
        spinner.setText(entry, false);
        TextView tapped = new TextView(spinner.getContext());
        tapped.setText(entry);
        spinner.getOnItemClickListener().onItemClick(null, tapped, 0, 0);
    }

    @Test
    public void aKeywordSearchIsNarrowedByWalkTypeAndWidenedAgain() {
        ApplySearchActivity search = launch(ApplySearchActivity.class, new Intent(app, ApplySearchActivity.class));
        waitForCall("supplier/hotSearchList");
        ((EditText) search.findViewById(R.id.apply_top_search)).setText("三亚");
        // Pressing search with text typed starts the results screen, which follow builds from the
        // recorded intent.
        search.findViewById(R.id.apply_top_right).performClick();
        ApplySearchListActivity results = follow(search);
        waitForCall("supplier/searchList");
        ListView list = (ListView) results.findViewById(R.id.apply_search_lv);
        assertEquals(3, rows(list));
        assertTrue(lastCall("supplier/searchList").contains("keyword=三亚"));

        BetterSpinner walk = (BetterSpinner) results.findViewById(R.id.apply_search_sp2);
        pick(walk, "自由行");
        // 自由行 is sent as walktype=1 and leaves one of the three lines.
        waitUntil(() -> rows(list) == 1);
        assertEquals("三亚亲子自由行4日", ((MshopGoods) list.getAdapter().getItem(0)).getTravel_goods_name());
        assertTrue(lastCall("supplier/searchList").contains("walktype=1"));

        // Item 3 of the spinner's own list is picked by position rather than by text; it goes out
        // as walktype=2.
        pick(walk, (String) walk.getAdapter().getItem(3));
        waitUntil(() -> lastCall("supplier/searchList").contains("walktype=2"));

        // 不限 drops the walktype parameter and brings back all three lines.
        pick(walk, "不限");
        waitUntil(() -> rows(list) == 3);
        assertFalse(lastCall("supplier/searchList").contains("walktype"));
    }

    @Test
    public void historyKeepsTheLastSearchesNewestFirstAndClears() {
        ApplySearchActivity search = launch(ApplySearchActivity.class, new Intent(app, ApplySearchActivity.class));
        EditText box = (EditText) search.findViewById(R.id.apply_top_search);
        // The third search repeats 丽江 and adds no entry. Two entries remain: 三亚, the newer one, at
        // adapter position 1, and 丽江 at 2, after one header row.
        for (String keyword : new String[]{"丽江", "三亚", "丽江"}) {
            box.setText(keyword);
            search.findViewById(R.id.apply_top_right).performClick();
        }

        // A fresh launch reads the history back from the recentsearch preferences.
        ApplySearchActivity again = launch(ApplySearchActivity.class, new Intent(app, ApplySearchActivity.class));
        ListView history = (ListView) again.findViewById(R.id.apply_search_lv);
        assertEquals(2, rows(history));
        assertEquals("三亚", history.getAdapter().getItem(1));
        assertEquals("丽江", history.getAdapter().getItem(2));
        history.performItemClick(history.getAdapter().getView(2, null, history), 2, 2);
        assertEquals("丽江", shadowOf(again).getNextStartedActivity().getStringExtra("keyword"));

        // The clear button sits in the last adapter view, the footer row.
        history.getAdapter().getView(history.getCount() - 1, null, history).findViewById(R.id.apply_clear_search).performClick();
        assertEquals(0, rows(history));
        // Clearing stores an empty JSON array under the key search, rather than removing the key.
        assertEquals("[]", app.getSharedPreferences("recentsearch", Context.MODE_PRIVATE).getString("search", ""));
    }

    @Test
    public void aCityPickedFromTheFilteredListComesBackToTheShopLines() {
        logIn();
        MshopListActivity lines = launch(MshopListActivity.class,
                new Intent().putExtra("customid", "0").putExtra("templateid", 2));
        waitForCall("mstore/lineList");
        lines.findViewById(R.id.top_function_right).performClick();
        Intent toPicker = shadowOf(lines).getNextStartedActivity();
        // A real start-city list is long, many cities sharing an initial.
        JsonArray starts = backend.array("start_cities");
        // Adds 111 copies of the first 9 seeded cities, named 城0 to 城110. None of their name,
        // pinyin or acronym holds sh, so they lengthen the list without matching the filter.
        for (int i = 0; i < 111; i++) {
            JsonObject city = starts.get(i % 9).getAsJsonObject().deepCopy();
            city.addProperty("name", "城" + i);
            city.addProperty("pinyin", "cheng" + i);
            city.addProperty("acronym_word", "c" + i);
            starts.add(city);
        }
        // The picker is launched from the intent the shop list started, so its result can be
        // handed back to that list.
        ApplyCityActivity picker = launch(ApplyCityActivity.class, toPicker);
        waitForCall("common/locationStarting");
        ((EditText) picker.findViewById(R.id.apply_city_filter)).setText("sh");
        settle();
        // Filtering on sh leaves only the S letter row plus 上海 and 深圳, so the adapter holds 3
        // entries with the letter first.
        ListView cities = (ListView) picker.findViewById(R.id.apply_city_list);
        // S 上海 深圳: the letter row and the two cities whose pinyin holds "sh"
        assertEquals(3, cities.getAdapter().getCount());
        assertEquals("S", cities.getAdapter().getItem(0));

        shadowOf(cities).clickFirstItemContainingText("深圳");
        assertEquals(1564, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's result intent to the shop list, which then reloads with
        // startcity=深圳 and shows the city on its top button.
        shadowOf(lines).receiveResult(toPicker, 1564, shadowOf(picker).getResultIntent());
        waitUntil(() -> lastCall("mstore/lineList").contains("startcity=深圳"));
        assertTrue(((TextView) lines.findViewById(R.id.top_function_right)).getText().toString().contains("深圳"));
    }

    @Test
    public void aRecreatedMySuppliersScreenKeepsOneList() {
        // setup then recreate, as a configuration change does; a single child in the container
        // means the list was not added twice.
        ActivityController<ApplyMineActivity> mine = Robolectric.buildActivity(ApplyMineActivity.class).setup();
        mine.recreate();
        settle();
        assertEquals(1, ((ViewGroup) mine.get().findViewById(R.id.apply_mine_container)).getChildCount());
    }

    @Test
    public void aSearchWithoutLineClassListsEveryClass() {
        // No lineclass extra is given, and the page must still search and list all 3 lines.
        ApplySearchListActivity results = launch(ApplySearchListActivity.class,
                new Intent(app, ApplySearchListActivity.class).putExtra("keyword", "三亚"));
        ListView list = (ListView) results.findViewById(R.id.apply_search_lv);
        waitUntil(() -> rows(list) == 3);
    }

    @Test
    public void aWalkTypePickedBeforeTheFirstResultsIsSearched() {
        // The stand-in answers under its lock: holding it keeps the first results back until the pick.
        synchronized (backend) {
            ApplySearchListActivity results = launch(ApplySearchListActivity.class,
                    new Intent(app, ApplySearchListActivity.class).putExtra("keyword", "三亚").putExtra("lineclass", "#1#2#3"));
            // The pick happens while the first reply is held back, so a request with walktype=1
            // must still go out afterwards.
            pick((BetterSpinner) results.findViewById(R.id.apply_search_sp2), "自由行");
        }
        // Passes once any logged searchList call carries walktype=1.
        waitUntil(() -> backend.calls.stream().anyMatch(c -> c.startsWith("supplier/searchList") && c.contains("walktype=1")));
        settle();
    }

    @Test
    public void aHotSearchReplyThatIsNotBase64LeavesTheSearchUsable() throws Exception {
        // The try block closes the error server at the end; while it is open, api_base points at
        // it.
        try (ErrorPage page = new ErrorPage()) {
            ApplySearchActivity search = launch(ApplySearchActivity.class, new Intent(app, ApplySearchActivity.class));
            // A served count above 0 shows the hot-search call got the error page before the
            // button is pressed.
            waitUntil(() -> page.served.get() > 0);
            settle();
            // With an empty box and an unusable hot list, pressing search must still start the
            // results screen.
            search.findViewById(R.id.apply_top_right).performClick();
            assertEquals(ApplySearchListActivity.class.getName(),
                    shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aQuickSearchRowWithNoSuppliersShowsNoneOfTheRowItWasRecycledFrom() {
        // no supplier's brand starts with a letter of O-T
        JsonArray suppliers = backend.array("suppliers");
        // Walks backwards, so removing an element does not shift the next one out of reach.
        for (int i = suppliers.size() - 1; i >= 0; i--) {
            if ("T".equals(suppliers.get(i).getAsJsonObject().get("brand_letter").getAsString())) {
                suppliers.remove(i);
            }
        }
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("page_num", 1));
        waitForCall("supplier/list");
        main.findViewById(R.id.applay_center_right).performClick();
        waitForCall("supplier/quickSearch");
        ListView quick = (ListView) main.findViewById(R.id.apply_quick_listview);
        // Row 3 is built first, then passed as the convertView for row 2, the empty O-T row. The
        // grid must then hold 0 items, not row 3's suppliers.
        View row = quick.getAdapter().getView(3, null, quick);
        quick.getAdapter().getView(2, row, quick);
        assertEquals(0, ((GridView) row.findViewById(R.id.apply_quick_grid)).getCount());
    }

    @Test
    public void draggingOnTheLetterBarWhenNoCityMatchesTheFilterKeepsThePickerOpen() {
        // Launched with an empty intent, since no result is read in this test.
        ApplyCityActivity picker = launch(ApplyCityActivity.class, new Intent());
        waitForCall("common/locationStarting");
        ((EditText) picker.findViewById(R.id.apply_city_filter)).setText("xyz");
        settle();
        // xyz matches no city, so the list adapter is empty.
        ListView cities = (ListView) picker.findViewById(R.id.apply_city_list);
        assertEquals(0, cities.getAdapter().getCount());
        // Two pixels from the right edge of the list, where the letter bar is touched.
        float bar = cities.getWidth() - 2;
        // Down, move and up on the bar, with no section to jump to.
        cities.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar, 20, 0));
        cities.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, bar, 80, 0));
        cities.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, bar, 80, 0));
        // The touches on an empty list must not finish the picker.
        assertFalse(picker.isFinishing());
    }
}
