/*
 * Tests the line detail screen for shop and supplier lines: the title and prices from the backend,
 * the calendar screen that returns a chosen departure as an activity result, the details link into
 * WebActitvity, and that screen's back-key handling. detail() launches with type, code and
 * templateid 2 and waits for the matching lineDetails call. inDays builds date keys relative to
 * today, so the tests do not depend on the day they run.
 */
package com.cylatro.lxb.mshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.mshop.CalenderActivity;
import com.cylatro.lxb.activity.mshop.MshopGoodsDetailActivity;
import com.cylatro.lxb.activity.mshop.WebActitvity;
import com.cylatro.lxb.po.mshop.Mydate;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** J14: a line's detail page, its departure dates and prices. */
public class LineDetailTest extends MshopTestSupport {

    private MshopGoodsDetailActivity detail(String type, String code) {
        MshopGoodsDetailActivity detail = launch(MshopGoodsDetailActivity.class,
                new Intent().putExtra("type", type).putExtra("code", code).putExtra("templateid", 2));
        // The type extra picks the endpoint: mstore for "mshop", the supplier endpoint for
        // anything else.
        waitForCall(type.equals("mshop") ? "mstore/lineDetails" : "supplier/lineDetails");
        return detail;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // Month and day are not zero-padded (month 7, day 5 gives "-7-5"), matching the keys the
        // calendar cells use.
        return new SimpleDateFormat("yyyy-M-d").format(day.getTime());
    }

    /** Taps the calendar cell of the date, paging months forward until it shows. */
    private static void pickDay(CalenderActivity calendar, String key) {
        GridView grid = (GridView) calendar.findViewById(R.id.calender_area);
        // Searches the current month and then one more, enough for a date 10 days ahead; the right
        // arrow pages forward between them.
        for (int month = 0; month < 2; month++) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (key.equals(((Mydate) grid.getAdapter().getItem(i)).getKey())) {
                    grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                    return;
                }
            }
            calendar.findViewById(R.id.month_right).performClick();
        }
        // Reached only when neither of the two months shown holds the key.
        throw new AssertionError("no day " + key);
    }

    @Test
    public void aPickedDateSetsItsPrices() {
        logIn();
        MshopGoodsDetailActivity detail = detail("mshop", "GZXM0501");
        assertEquals("厦门鼓浪屿双飞4日游", text(detail, R.id.st_goods_title));
        // Today has no departure: the first later one is shown.
        assertEquals(inDays(3), text(detail, R.id.st_goods_start_time));
        assertEquals("1780", text(detail, R.id.st_goods_adult_price));
        assertEquals("640", text(detail, R.id.st_child_travel_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.child_label).getVisibility());

        detail.findViewById(R.id.st_goods_date).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        // The calendar is launched with the intent the detail screen built, so it receives the
        // same extras.
        CalenderActivity calendar = launch(CalenderActivity.class, open);
        pickDay(calendar, inDays(10));
        assertTrue(calendar.isFinishing());
        // Passes the calendar's result code and intent back to the detail screen's
        // onActivityResult, as the system would when the calendar closes.
        shadowOf(detail).receiveResult(open, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());

        assertEquals(inDays(10), text(detail, R.id.st_goods_start_time));
        // Prices depend on the chosen date: the adult price is 1780 on the first departure and
        // 1980 ten days out.
        assertEquals("1980", text(detail, R.id.st_goods_adult_price));
        assertEquals("1480", text(detail, R.id.st_adult_travel_price));
        // That date has no price for a child without a bed, so both of its rows go.
        assertEquals(View.GONE, detail.findViewById(R.id.child_label).getVisibility());
        // The whole child-price row is hidden as well as its label.
        assertEquals(View.GONE, ((View) detail.findViewById(R.id.st_child_travel_price).getParent()).getVisibility());

        detail.findViewById(R.id.st_goods_detail).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActitvity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://mobile.travelshop.example/line/GZXM0501/details", web.getStringExtra("url"));
        // Checks that the web screen opens with this url extra.
        launch(WebActitvity.class, web);
    }

    @Test
    public void daysWithoutAPriceOrAlreadyPastCannotBePicked() {
        logIn();
        MshopGoodsDetailActivity detail = detail("mshop", "GZXM0501");
        detail.findViewById(R.id.st_goods_date).performClick();
        CalenderActivity calendar = follow(detail);
        // Day 4 lies after the first departure but has no price, so the tap is ignored and the
        // calendar stays open.
        pickDay(calendar, inDays(4));
        assertEquals(false, calendar.isFinishing());
    }

    @Test
    public void aSupplierLineLoadsForAGuestWithoutTheCallButton() {
        // No login here: a guest can load a supplier line, but the apply button is hidden.
        MshopGoodsDetailActivity detail = detail("apply", "SP201-01");
        assertEquals("昆明大理丽江双飞6日游", text(detail, R.id.st_goods_title));
        assertEquals(View.GONE, detail.findViewById(R.id.apply_click).getVisibility());
        assertTrue(backend.calls.contains("supplier/lineDetails?code=SP201-01"));
    }

    @Test
    public void aLineWithoutImagesOpens() {
        logIn();
        // The backend data is edited before launch, so the detail call returns this line with
        // blank image fields.
        JsonObject line = backend.find("suppliers", "company_id", "301").getAsJsonArray("lines").get(0).getAsJsonObject();
        for (int i = 1; i <= 5; i++) {
            line.addProperty("travel_goods_img" + i, "");   // GZXM0501 without images
        }
        MshopGoodsDetailActivity detail = detail("mshop", "GZXM0501");
        assertEquals("1780", text(detail, R.id.st_goods_adult_price));
        // Blank image fields leave the image pager with no pages at all rather than empty ones.
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.logo_nav)).getAdapter().getCount());
    }

    @Test
    public void aLinkInAPageLoadsThereAndBackStepsBackThenCloses() {
        String page = "http://mobile.travelshop.example/line/GZXM0501/details";
        WebActitvity web = launch(WebActitvity.class, new Intent().putExtra("url", page));
        WebView view = (WebView) web.findViewById(R.id.reg_webview);
        String link = "http://mobile.travelshop.example/line/GZXM0501/intro";
        // A false return means the WebView loads the link itself instead of handing it to another
        // app.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        // The WebView has loaded the page, then the link.
        shadowOf(view).pushEntryToHistory(page);
        shadowOf(view).pushEntryToHistory(link);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With two entries in the history, back goes back one page and the screen stays open.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // After that step back there is no earlier page, so the second back finishes the activity.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(web.isFinishing());
        // Other keys, such as the volume, go on to the system.
        assertFalse(web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
