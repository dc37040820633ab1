/*
 * Drives the shop-lines screen (MshopListActivity) through paging, the two filter popups, search,
 * opening a line's detail page, the back-to-top button and replies that arrive late or cannot be
 * read. Each test logs in and launches the screen for custom id 0 and template 2, then waits for
 * the first mstore/lineList request. Helpers count rows net of header and footer views, and reach
 * the list's private scroll listener to fake scrolling. They also pick popup entries and wait for
 * the new lineList request each pick causes. Checks read the backend's recorded calls through
 * lastCall and calls, so every step waits for its request before counting rows.
 */
package com.cylatro.lxb.mshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.mshop.MshopGoodsDetailActivity;
import com.cylatro.lxb.activity.mshop.MshopListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** J13: the lines of my shop, filtered and paged. */
public class ShopLinesTest extends MshopTestSupport {

    /**
     * Blocks until the first mstore/lineList call, so a caller starts with the first page already
     * requested.
     */
    private MshopListActivity lines() {
        MshopListActivity lines = launch(MshopListActivity.class,
                new Intent().putExtra("customid", "0").putExtra("templateid", 2));
        waitForCall("mstore/lineList");
        return lines;
    }

    private static ListView list(MshopListActivity a) {
        return (ListView) a.findViewById(R.id.mshop_listview);
    }

    /** Rows of lines, without the list's header and footer. */
    private static int rows(MshopListActivity a) {
        ListView list = list(a);
        // The adapter count includes any header and footer views the list added, so subtracting
        // both leaves only line rows; a first page of 10 lines gives 10 however many views wrap
        // it.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static AbsListView.OnScrollListener scroll(ListView list) {
        // The listener is read from ListView's private mOnScrollListener field, so a test can
        // invoke the screen's own scroll handling directly instead of scrolling by touch.
        return ReflectionHelpers.getField(list, "mOnScrollListener");
    }

    /** Opens the filter popup under the header's filter and picks the named entry. */
    private void filter(MshopListActivity a, int header, int listId, String entry) {
        a.findViewById(header).performClick();
        // The latest popup the application shadow recorded is the one the header click just
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = (ListView) popup.getContentView().findViewById(listId);
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            View row = choices.getAdapter().getView(i, null, choices);
            if (((TextView) row).getText().toString().equals(entry)) {
                // The count is taken before the click, so the wait below ends only on the request
                // this pick causes, not on an earlier one.
                long before = calls("mstore/lineList");
                choices.performItemClick(row, i, i);
                waitUntil(() -> calls("mstore/lineList") > before);
                // Lets the reply reach the list before the caller counts rows.
                settle();
                return;
            }
        }
        // Reached only when no entry's text matches, so a missing choice fails the test instead of
        // skipping the filter.
        throw new AssertionError("no choice " + entry);
    }

    @Test
    public void theShopLinesPageFilterAndSearch() {
        logIn();
        MshopListActivity a = lines();
        assertEquals("全部线路", ((TextView) a.findViewById(R.id.top_title)).getText().toString());
        // The first page holds 10 rows.
        assertEquals(10, rows(a));

        // Scrolling to the end asks for page 2, a short page that ends the paging.
        ListView list = list(a);
        list.setSelection(list.getAdapter().getCount() - 1);
        settle();
        // Going idle with the last row selected prompts the request for page 2; it brings 3 more
        // rows, 10 + 3 = 13.
        scroll(list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> rows(a) == 13);
        assertTrue(lastCall("mstore/lineList").contains("pagenum=2"));
        // Back to the top so the filtered lists below start from their first row.
        list.setSelection(0);
        settle();

        // The date header opens the centre list; 自由行 sends walktype=1 and leaves 2 rows.
        filter(a, R.id.mshop_des_date, R.id.mshop_center_lv, "自由行");
        assertTrue(lastCall("mstore/lineList").contains("walktype=1"));
        assertEquals(2, rows(a));
        assertTrue(shows(list, "新加坡自由行4日"));

        // Filters combine: the city on top of walktype=1 leaves no rows and the empty notice
        // shows.
        filter(a, R.id.mshop_des_city, R.id.mshop_right_lv, "厦门");
        assertEquals(0, rows(a));
        assertTrue(shows(a.findViewById(R.id.no_goods_mhop), "暂时没有线路"));

        // The walk type is reset to 不限 before searching, so the search term alone narrows to the
        // one 土楼 row.
        filter(a, R.id.mshop_des_date, R.id.mshop_center_lv, "不限");
        ((EditText) a.findViewById(R.id.mshop_top_search)).setText("土楼");
        a.findViewById(R.id.mshop_search_btn).performClick();
        // Waits on the search parameter in the last request rather than on a call count.
        waitUntil(() -> lastCall("mstore/lineList").contains("linename=土楼"));
        settle();
        assertEquals(1, rows(a));
        filter(a, R.id.mshop_des_city, R.id.mshop_right_lv, "不限");
        // Choosing 不限 for the city leaves the endciity key out of the next request entirely.
        assertFalse(lastCall("mstore/lineList").contains("endciity"));

        // A line opens its detail page of the shop.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.mshop_detail_lv_click).performClick();
        // The click starts an activity, so its intent is taken from the shadow's queue and checked
        // for type, code and the template id 2 given at launch.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(MshopGoodsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("mshop", open.getStringExtra("type"));
        assertEquals("SZXM0705", open.getStringExtra("code"));
        assertEquals(2, open.getIntExtra("templateid", 0));
    }

    @Test
    public void backToTopKeepsWorkingAfterTheFirstPage() {
        logIn();
        MshopListActivity a = lines();
        ListView list = list(a);
        View top = a.findViewById(R.id.person_img_iv);
        // First visible item 5 with 4 visible is past the first screen, so the back-to-top image
        // shows.
        scroll(list).onScroll(list, 5, 4, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        // Reported again at first visible item 0, as after the jump; the image must hide even
        // though the list has moved past its first page.
        scroll(list).onScroll(list, 0, 4, list.getAdapter().getCount());
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void aSearchOrACityPickedBeforeTheFirstPageArrivesLoadsTheLines() {
        logIn();
        MshopListActivity a;
        // Inside the lock, a search click and a city result both happen before the first page has
        // answered.
        synchronized (backend) {   // the backend answers nothing while the test holds it
            a = launch(MshopListActivity.class, new Intent().putExtra("customid", "0").putExtra("templateid", 2));
            a.findViewById(R.id.mshop_search_btn).performClick();
            a.findViewById(R.id.top_function_right).performClick();
            // The started city chooser is answered with result code 1564 and a city extra of 广州.
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 1564, new Intent().putExtra("city", "广州"));
        }
        // The adapter is checked for null first, since none may be set before a page arrives; the
        // end state is still the 10-row first page.
        waitUntil(() -> list(a).getAdapter() != null && rows(a) == 10);
    }

    @Test
    public void aFirstPageThatCannotBeReadEndsTheLoadingAndASearchLoadsItAgain() {
        logIn();
        // The first line of supplier 301 in the seed data is broken so the first lineList reply
        // fails; its original name is kept to restore it.
        JsonObject line = backend.find("suppliers", "company_id", "301").getAsJsonArray("lines").get(0).getAsJsonObject();
        JsonElement name = line.get("travel_goods_name");
        line.add("travel_goods_name", new JsonArray());   // not text, so the reply cannot be read
        MshopListActivity a = lines();
        // Even a failed reply must hide the loading area.
        assertEquals(View.GONE, a.findViewById(R.id.load_area).getVisibility());

        line.add("travel_goods_name", name);
        a.findViewById(R.id.mshop_search_btn).performClick();
        // Exactly two calls: the failed first page and the reload the search makes after the seed
        // is restored.
        waitUntil(() -> calls("mstore/lineList") == 2);
        settle();
        assertEquals(10, rows(a));
    }
}
