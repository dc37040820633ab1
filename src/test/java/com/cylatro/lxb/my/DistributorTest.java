/*
 * Covers the distributor screens: the paged list, adding and editing a distributor, dialling and
 * sharing from a row, and the distribution on/off switch with its rate. openList() logs in,
 * launches the list and waits for both the list and the open-state requests. The add and edit
 * screens end with result codes 1978 and 1956, which tests then hand to the list through
 * receiveResult so it reloads. Backend state is read from the seeded distributors and
 * distribution_settings tables. backend.calls is cleared before each reload so waitForCall and
 * calls.get(0) see only the new request.
 */
package com.cylatro.lxb.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.ErrorPage;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.my.MyDistributorActivity;
import com.cylatro.lxb.activity.my.MyDistributorAddActivity;
import com.cylatro.lxb.activity.my.MyDistributorUpdateActivity;
import com.cylatro.lxb.activity.my.MyDistrilbutorSetActivity;
import com.cylatro.lxb.po.my.MyDistributor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J27: distributors added, edited and listed; the distribution setting kept. */
public class DistributorTest extends AppTestBase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the add form (password abc123 twice) and saves it. */
    private static void save(MyDistributorAddActivity add, String username, String name, String phone) {
        // Both password fields get the same value, so the form passes its match check and only the
        // account, name and phone vary per test.
        type(add, R.id.my_distributor_edtext_username, username);
        type(add, R.id.my_distributor_edtext_name, name);
        type(add, R.id.my_distributor_edtext_phone, phone);
        type(add, R.id.my_distributor_edtext_passwd, "abc123");
        type(add, R.id.my_distributor_edtext_passwdtwo, "abc123");
        add.findViewById(R.id.top_function_right).performClick();
    }

    /**
     * Returns the MyDistributor behind a row, so checks read the data the adapter holds rather
     * than rendered text.
     */
    private static MyDistributor row(ListView list, int i) {
        return (MyDistributor) list.getAdapter().getItem(i);
    }

    /** Rows in the list, without the load-more footer. */
    private static int rows(ListView list) {
        // The adapter count includes the one load-more footer row, so 10 distributors count as 11
        // and this gives 10.
        return list.getAdapter().getCount() - 1;
    }

    private MyDistributorActivity openList() {
        logIn();
        MyDistributorActivity list = launch(MyDistributorActivity.class, new Intent().putExtra("title", "我的分销商"));
        waitForCall("myself/distributor");
        // Both requests are awaited because the add button acts on the open state, as the notice
        // test shows.
        waitForCall("myself/isOpenDistributor");
        return list;
    }

    @Test
    public void aDistributorIsAddedThenEditedAndTheListShowsBoth() {
        MyDistributorActivity list = openList();
        ListView lv = (ListView) list.findViewById(R.id.my_distributor_lv);
        assertEquals(10, rows(lv));

        list.findViewById(R.id.top_function_right).performClick();
        MyDistributorAddActivity add = follow(list);
        save(add, "fx_lin", "林小雨", "13912345678");
        waitForCall("myself/addDistributor");
        // The add screen sets result 1978 and finishes; the list is handed that code below.
        assertEquals(1978, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());

        // Cleared so waitForCall waits for the reload, not the first load.
        backend.calls.clear();
        shadowOf(list).receiveResult(new Intent(list, MyDistributorAddActivity.class), 1978, null);
        waitForCall("myself/distributor");
        // The new distributor comes back as row 0.
        assertEquals("林小雨", row(lv, 0).getStaff_real_name());
        assertEquals("13912345678", row(lv, 0).getStaff_partner_phonenum());

        // The row's details button opens the edit screen for a result.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.my_distributor_item_layout_details).performClick();
        MyDistributorUpdateActivity update = follow(list);
        // The edit screen is prefilled from the row's distributor.
        assertEquals("fx_lin", ((TextView) update.findViewById(R.id.my_distributor_edtext_username)).getText().toString());
        type(update, R.id.my_distributor_edtext_name, "林雨");
        type(update, R.id.my_distributor_edtext_phone, "13700001111");
        update.findViewById(R.id.top_function_right).performClick();
        waitForCall("myself/setDistributor");
        assertEquals(1956, shadowOf(update).getResultCode());
        // The prefilled password is not sent, so the account keeps its own.
        assertFalse(backend.calls.stream().anyMatch(c -> c.startsWith("myself/setDistributor") && c.contains("pwd=")));
        // Looked up by account name fx_lin; it still holds abc123 from the add.
        JsonObject kept = backend.find("distributors", "staff_name", "fx_lin");
        assertEquals("abc123", kept.get("staff_pwd").getAsString());

        backend.calls.clear();
        shadowOf(list).receiveResult(new Intent(list, MyDistributorUpdateActivity.class), 1956, null);
        waitForCall("myself/distributor");
        assertEquals("林雨", row(lv, 0).getStaff_real_name());
        assertEquals("13700001111", row(lv, 0).getStaff_partner_phonenum());
        // The edit changed the row instead of adding one: still 10 rows.
        assertEquals(10, rows(lv));
    }

    @Test
    public void addingBeforeDistributionIsOpenedShowsTheNotice() {
        // Setting isopen to 0 for staff 101 before the list loads makes the add button show the
        // notice popup and start no activity.
        backend.find("distribution_settings", "staffid", "101").addProperty("isopen", "0");
        MyDistributorActivity list = openList();
        list.findViewById(R.id.top_function_right).performClick();
        PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shows(notice.getContentView(), "您还未开通分销功能"));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aRowDialsTheDistributorAndSharesTheirShopLink() {
        MyDistributorActivity list = openList();
        ListView lv = (ListView) list.findViewById(R.id.my_distributor_lv);
        android.view.View first = lv.getAdapter().getView(0, null, lv);
        first.findViewById(R.id.my_distributor_item_layout_tel).performClick();
        // The dial intent's URI is tel: followed by the row's phone.
        assertEquals("tel:" + row(lv, 0).getStaff_partner_phonenum(), shadowOf(list).getNextStartedActivity().getData().toString());

        first.findViewById(R.id.my_distributor_item_layout_senshop).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text comes wrapped in a chooser; the inner send intent is plain text ending
        // with the row's shop URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(row(lv, 0).getSend_mstort_url()));
    }

    @Test
    public void anAccountNameAlreadyTakenIsTold() {
        logIn();
        MyDistributorAddActivity add = launch(MyDistributorAddActivity.class, new Intent());
        // fx201 is an account name the seed already has, so the add fails with the toast and the
        // form stays open.
        save(add, "fx201", "王五", "13812345678");
        waitForCall("myself/addDistributor");
        assertEquals("该账号已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndAnAddReloadsTheFirst() {
        MyDistributorActivity list = openList();
        ListView lv = (ListView) list.findViewById(R.id.my_distributor_lv);
        // Selecting the last position and then going idle asks for page 2; its 2 rows make 10 + 2
        // = 12.
        lv.setSelection(lv.getCount() - 1);
        settle();
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(lv, "mOnScrollListener");
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> backend.calls.stream().anyMatch(c -> c.startsWith("myself/distributor") && c.contains("pagenum=2")));
        settle();
        assertEquals(12, rows(lv));
        // The short second page is the last: the footer goes and the end asks for no third page.
        android.view.View more = lv.getAdapter().getView(lv.getCount() - 1, null, lv).findViewById(R.id.main_load_more);
        // The footer's container is hidden once a short page arrives.
        assertEquals(android.view.View.GONE, ((android.view.View) more.getParent()).getVisibility());
        lv.setSelection(lv.getCount() - 1);
        settle();
        // Going idle at the end again must ask for nothing more.
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
        assertTrue(backend.calls.stream().noneMatch(c -> c.contains("pagenum=3")));

        // A finished add reloads from the first page.
        list.findViewById(R.id.top_function_right).performClick();
        backend.calls.clear();
        shadowOf(list).receiveResult(new Intent(list, MyDistributorAddActivity.class), 1978, null);
        waitForCall("myself/distributor");
        assertTrue(backend.calls.get(0).contains("pagenum=1"));
        assertEquals(10, rows(lv));
    }

    @Test
    public void theDistributionSettingIsSavedAndShownAgain() {
        logIn();
        MyDistrilbutorSetActivity set = launch(MyDistrilbutorSetActivity.class, new Intent().putExtra("title", "分销"));
        waitForCall("myself/isOpenDistributor");
        Switch sw = (Switch) set.findViewById(R.id.my_distributor_switch);
        // The seed has distribution open, and the field shows its rate as 10.0.
        assertTrue(sw.isChecked());
        assertEquals("10.0", ((TextView) set.findViewById(R.id.sec_distrilbutor_edtext_account)).getText().toString());

        type(set, R.id.sec_distrilbutor_edtext_account, "15");
        set.findViewById(R.id.top_function_right).performClick();
        waitForCall("myself/distributionSet");
        assertEquals("分销设置已保存", ShadowToast.getTextOfLatestToast());
        // Typing 15 saves 0.15, so the field holds a percentage and the server a fraction.
        assertEquals("0.15", backend.find("distribution_settings", "staffid", "101").get("value").getAsString());

        // Switching off and saving again; a fresh screen then reads back off and the rate as 15.0,
        // that is 0.15 × 100.
        sw.setChecked(false);
        backend.calls.clear();
        set.findViewById(R.id.top_function_right).performClick();
        waitForCall("myself/distributionSet");
        MyDistrilbutorSetActivity again = launch(MyDistrilbutorSetActivity.class, new Intent().putExtra("title", "分销"));
        waitForCall("myself/isOpenDistributor");
        assertFalse(((Switch) again.findViewById(R.id.my_distributor_switch)).isChecked());
        assertEquals("15.0", ((TextView) again.findViewById(R.id.sec_distrilbutor_edtext_account)).getText().toString());
    }

    @Test
    public void aNewPasswordIsSavedButNotWrittenToTheLog() {
        logIn();
        // The first seeded distributor is passed as the screen's extra; the later lookup by fx212
        // depends on that being its account name.
        MyDistributor fx = new Gson().fromJson(backend.array("distributors").get(0), MyDistributor.class);
        MyDistributorUpdateActivity update = launch(MyDistributorUpdateActivity.class, new Intent().putExtra("distributor", fx));
        type(update, R.id.my_distributor_edtext_passwd, "newpw789");
        type(update, R.id.my_distributor_edtext_passwdtwo, "newpw789");
        update.findViewById(R.id.top_function_right).performClick();
        waitForCall("myself/setDistributor");
        assertEquals("newpw789", backend.find("distributors", "staff_name", "fx212").get("staff_pwd").getAsString());
        // No log message may contain the new password.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("newpw789")));
    }

    @Test
    public void anAddAnsweredWithAPageThatIsNotBase64IsToldAsFailed() throws Exception {
        logIn();
        // try-with-resources closes the ErrorPage when the test ends; while it is open, the add's
        // reply is a page that is not base64.
        try (ErrorPage errorPage = new ErrorPage()) {
            MyDistributorAddActivity add = launch(MyDistributorAddActivity.class, new Intent());
            save(add, "fx_lin", "林小雨", "13912345678");
            // String.valueOf keeps the check from failing on a null toast text before any toast
            // has shown.
            waitUntil(() -> "操作失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // The progress dialog must be closed even though the reply failed, and the form stays
            // open.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(add.isFinishing());
        }
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aCommaDecimalLocaleShowsAndSavesTheRate() {
        logIn();
        MyDistrilbutorSetActivity set = launch(MyDistrilbutorSetActivity.class, new Intent().putExtra("title", "分销"));
        waitForCall("myself/isOpenDistributor");
        assertEquals("10.0", ((TextView) set.findViewById(R.id.sec_distrilbutor_edtext_account)).getText().toString());
        set.findViewById(R.id.top_function_right).performClick();
        waitForCall("myself/distributionSet");
        assertEquals("分销设置已保存", ShadowToast.getTextOfLatestToast());
    }
}
