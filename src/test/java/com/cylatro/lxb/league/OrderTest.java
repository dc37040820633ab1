/*
 * Walks the line-order screens against the test backend. MyOrderActivity lists orders from
 * myself/lineOrder; a pending order opens StrightOrderActivity to edit and confirm, while
 * confirmed or cancelled ones open StrightresultActivity. Confirming or cancelling posts
 * myself/upLineOrder. The form returns result 1984, and the list reloads on that result or on back
 * from the detail. Tests edit the backend's line_orders objects through order, before or during a
 * flow, and read them back to see what was saved.
 */
package com.cylatro.lxb.league;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.my.MyOrderActivity;
import com.cylatro.lxb.activity.order.StrightOrderActivity;
import com.cylatro.lxb.activity.order.StrightresultActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends AppTestBase {

    /**
     * Logs in before launching, then waits for the first myself/lineOrder so rows are laid out
     * before card looks for them.
     */
    private MyOrderActivity orders() {
        logIn();
        MyOrderActivity list = launch(MyOrderActivity.class, new Intent());
        waitForCall("myself/lineOrder");
        return list;
    }

    /** The on-screen card of the order with this product name. */
    private View card(MyOrderActivity list, String product) {
        // Only rows currently laid out are searched, so an order scrolled off screen is reported
        // as missing.
        ListView lv = list.findViewById(R.id.my_order_lv);
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (shows(row, product)) {
                return row;
            }
        }
        throw new AssertionError("no card " + product);
    }

    /**
     * Counts requests for exactly this path; the "?" keeps longer paths sharing the prefix out,
     * and the reload waits depend on these counts.
     */
    private long calls(String path) {
        return backend.calls.stream().filter(c -> c.startsWith(path + "?")).count();
    }

    /**
     * Returns the object as held in the fixture array. A test's addProperty therefore changes what
     * the backend serves, and later reads show what it saved. An unknown id fails the test.
     */
    private JsonObject order(int id) {
        for (var e : backend.array("line_orders")) {
            if (e.getAsJsonObject().get("line_order_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError();
    }

    /**
     * Fills the name and id fields of the traveller row at child index i; the row must be laid
     * out.
     */
    private void row(ListView persons, int i, String name, String id) {
        ((EditText) persons.getChildAt(i).findViewById(R.id.person_guest_name)).setText(name);
        ((EditText) persons.getChildAt(i).findViewById(R.id.person_guest_id)).setText(id);
    }

    @Test
    public void aPendingOrderIsConfirmedWithAnAddedTravellerAndThenShowsConfirmed() {
        MyOrderActivity list = orders();
        View root = list.getWindow().getDecorView();
        assertFalse(shows(root, "孙丽"));   // another company's order
        // The intent is peeked, not taken, so it can be handed to receiveResult later while follow
        // moves on to the started form.
        card(list, "厦门鼓浪屿双飞4日游").findViewById(R.id.stright_detail_line).performClick();
        Intent open = shadowOf(list).peekNextStartedActivity();
        StrightOrderActivity confirm = follow(list);
        View form = confirm.getWindow().getDecorView();
        assertTrue(shows(form, "陈刚"));
        assertEquals("3240.00", ((TextView) confirm.findViewById(R.id.stright_order_money)).getText().toString());

        // One plus click and 1200 in goods_num change the total: 4280.00 is 680.00 (the total when
        // goods_num holds only ".") plus 3 × 1200, matching the three adults the saved group
        // records.
        confirm.findViewById(R.id.goods_plus).performClick();
        ((EditText) confirm.findViewById(R.id.goods_num)).setText("1200");
        // Settling lets the traveller list lay out its new rows before row reads them by child
        // index.
        settle();
        ListView persons = confirm.findViewById(R.id.person_list);
        assertEquals(4, persons.getChildCount());
        row(persons, 2, "李小宝", "440103201001011234");
        row(persons, 3, "周敏", "440103199002025678");
        assertEquals("4280.00", ((TextView) confirm.findViewById(R.id.stright_order_money)).getText().toString());
        // On success the form toasts, sets result 1984 and finishes.
        confirm.findViewById(R.id.stright_order_submit).performClick();
        waitForCall("myself/upLineOrder");
        waitUntil(confirm::isFinishing);
        assertEquals("确认成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1984, shadowOf(confirm).getResultCode());

        // The saved order is confirmed (status "1") with the new total. reserve_price_group and
        // tourist_group are JSON strings, holding 3 adults and 4 travellers.
        JsonObject saved = order(3001);
        assertEquals("1", saved.get("order_status").getAsString());
        assertEquals("4280.00", saved.get("make_price").getAsString());
        assertEquals("3", JsonParser.parseString(saved.get("reserve_price_group").getAsString())
                .getAsJsonObject().get("adult_person").getAsString());
        assertEquals(4, JsonParser.parseString(saved.get("tourist_group").getAsString()).getAsJsonArray().size());

        // Passing 1984 back makes the list request orders again. The same card then opens the
        // read-only screen with the confirmed status, the added traveller and the total.
        shadowOf(list).receiveResult(open, 1984, null);
        waitUntil(() -> calls("myself/lineOrder") == 2);
        settle();
        card(list, "厦门鼓浪屿双飞4日游").findViewById(R.id.stright_detail_line).performClick();
        StrightresultActivity shown = follow(list);
        settle();
        View page = shown.getWindow().getDecorView();
        assertTrue(shows(page, "已确认"));
        assertTrue(shows(page, "周敏"));
        assertTrue(shows(page, "4280.00"));
    }

    @Test
    public void anOrderIsCancelledAndShowsAsCancelled() {
        MyOrderActivity list = orders();
        // share_sms on a pending card cancels it: it posts myself/upLineOrder, the list reloads,
        // the status becomes "2" and the reloaded card hides stright_btn_line.
        View card = card(list, "桂林阳朔漓江3日游");
        assertTrue(card.findViewById(R.id.share_sms).isShown());
        card.findViewById(R.id.share_sms).performClick();
        waitForCall("myself/upLineOrder");
        waitUntil(() -> calls("myself/lineOrder") == 2);
        settle();
        assertEquals("2", order(3002).get("order_status").getAsString());
        View reloaded = card(list, "桂林阳朔漓江3日游");
        assertFalse(reloaded.findViewById(R.id.stright_btn_line).isShown());

        reloaded.findViewById(R.id.stright_detail_line).performClick();
        StrightresultActivity shown = follow(list);
        assertTrue(shows(shown.getWindow().getDecorView(), "已取消"));
        // Back from the detail tells the list to reload.
        shown.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> calls("myself/lineOrder") == 3);
    }

    @Test
    public void anOrderNoLongerPendingIsNotConfirmed() {
        MyOrderActivity list = orders();
        card(list, "厦门鼓浪屿双飞4日游").findViewById(R.id.stright_detail_line).performClick();
        StrightOrderActivity confirm = follow(list);
        order(3001).addProperty("order_status", "2");   // cancelled meanwhile
        // The form still shows a pending order but the backend refuses it. The form toasts failure
        // and still finishes, and the stored status and contact name are unchanged, so nothing
        // from the form was written.
        confirm.findViewById(R.id.stright_order_submit).performClick();
        waitForCall("myself/upLineOrder");
        waitUntil(confirm::isFinishing);
        assertEquals("确认失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("2", order(3001).get("order_status").getAsString());
        assertEquals("李娜", order(3001).get("contacts_name").getAsString());
    }

    @Test
    public void ordersWhoseStartDateDoesNotReadStillOpen() {
        // A slash-separated start date must still open the form and be shown as given. An empty
        // date on a status "1" order must still open the result screen as confirmed.
        order(3001).addProperty("start_date", "2016/06/10");
        order(3002).addProperty("start_date", "");
        order(3002).addProperty("order_status", "1");
        MyOrderActivity list = orders();
        card(list, "厦门鼓浪屿双飞4日游").findViewById(R.id.stright_detail_line).performClick();
        StrightOrderActivity confirm = follow(list);
        assertEquals("2016/06/10", ((TextView) confirm.findViewById(R.id.stright_order_backtime)).getText().toString());
        card(list, "桂林阳朔漓江3日游").findViewById(R.id.stright_detail_line).performClick();
        StrightresultActivity shown = follow(list);
        assertTrue(shows(shown.getWindow().getDecorView(), "已确认"));
    }

    @Test
    public void aLoneDecimalPointCountsAsNoPriceAndAFailedConfirmKeepsTheForm() {
        MyOrderActivity list = orders();
        card(list, "厦门鼓浪屿双飞4日游").findViewById(R.id.stright_detail_line).performClick();
        StrightOrderActivity confirm = follow(list);
        ((EditText) confirm.findViewById(R.id.goods_num)).setText(".");
        assertEquals("680.00", ((TextView) confirm.findViewById(R.id.stright_order_money)).getText().toString());

        // With the backend stopped the request fails. The form toasts failure, closes its dialog
        // and stays open so the entries are kept, unlike the refused confirm above, which
        // finishes.
        backend.stop();   // the network is gone
        confirm.findViewById(R.id.stright_order_submit).performClick();
        waitUntil(() -> "确认失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(confirm.isFinishing());
    }
}
