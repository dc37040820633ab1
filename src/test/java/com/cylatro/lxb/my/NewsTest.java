/*
 * Covers the system messages screen and the two local message tables. MyNewsActivity fetches
 * myself/sysMsg and lists the results in my_news_list, or shows sec_my_news_bg when the backend's
 * sys_msgs array is empty. MessageDAO keeps per-type message counts for a staff id and a sender,
 * which can be reset to zero, and MsgDetailDAO keeps the entries under a message id with a read
 * flag. UserNewsFragment shows the saved messages in a list with the same view id.
 */
package com.cylatro.lxb.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.my.MyNewsActivity;
import com.cylatro.lxb.db.Message.MessageDAO;
import com.cylatro.lxb.db.Message.MsgDetailDAO;
import com.cylatro.lxb.fragment.my.UserNewsFragment;
import com.cylatro.lxb.po.message.Message;
import com.cylatro.lxb.po.message.MsgDetail;
import com.cylatro.lxb.po.my.News;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J24: system messages and the local message store. */
public class NewsTest extends AppTestBase {

    @Test
    public void theMessagesScreenListsTheSystemMessagesNewestFirst() {
        // The title extra is what top_title shows.
        MyNewsActivity news = launch(MyNewsActivity.class, new Intent().putExtra("title", "消息"));
        // Waiting for the request path makes sure the list has been filled before its adapter is
        // read.
        waitForCall("myself/sysMsg");
        ListView list = (ListView) news.findViewById(R.id.my_news_list);
        // The default backend data holds four system messages, and item 0 is the newest.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("旅小宝2.0上线啦，微店模板全新改版", ((News) list.getAdapter().getItem(0)).getMsg_title());
        assertTrue(shows(list, "旅小宝2.0上线啦"));
        assertTrue(shows(news.findViewById(R.id.top_title), "消息"));
        // The placeholder stays gone whenever there is at least one message.
        assertEquals(View.GONE, news.findViewById(R.id.sec_my_news_bg).getVisibility());
    }

    @Test
    public void noMessagesShowsThePlaceholder() {
        // An empty sys_msgs array is put into the backend data before launch, so the request
        // returns no messages.
        backend.data.add("sys_msgs", new JsonArray());
        MyNewsActivity news = launch(MyNewsActivity.class, new Intent().putExtra("title", "消息"));
        waitForCall("myself/sysMsg");
        assertEquals(View.VISIBLE, news.findViewById(R.id.sec_my_news_bg).getVisibility());
    }

    @Test
    public void theMessageStoreKeepsAndCountsAMessageAndTheUserListShowsIt() {
        logIn();
        Message message = new Message();
        message.setMessage_type("order");
        // message_nums is 2 for staff 101 from sender "7". The counts below are read against those
        // keys.
        message.setMessage_nums(2);
        message.setMessage_sum("您有新的订单");
        message.setMessage_time(System.currentTimeMillis());
        message.setStaff_id(101);
        message.setSend_id("7");
        new MessageDAO(RuntimeEnvironment.getApplication()).saveMessage(message);

        // getAllCount for staff 101 gives 2, the stored message_nums. getTypeCount for type order
        // and sender 7 gives 1 for the single stored row.
        assertEquals(2, new MessageDAO(RuntimeEnvironment.getApplication()).getAllCount(101));
        assertEquals(1, new MessageDAO(RuntimeEnvironment.getApplication()).getTypeCount("order", "7"));
        // After this reset for staff 101, type order and sender 7, the total for 101 drops from 2
        // to 0.
        new MessageDAO(RuntimeEnvironment.getApplication()).updateCountToZero(101, 0, "order", "7");
        assertEquals(0, new MessageDAO(RuntimeEnvironment.getApplication()).getAllCount(101));

        // The fragment is hosted in a bare FragmentActivity and added to android.R.id.content, so
        // it runs apart from the app's own screens.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserNewsFragment()).commit();
        settle();
        ListView list = (ListView) host.findViewById(R.id.my_news_list);
        // The saved message_sum is what appears as the News item's msg_title.
        assertEquals("您有新的订单", ((News) list.getAdapter().getItem(0)).getMsg_title());
    }

    @Test
    public void theMessageStoreKeepsTheDetailsOfAMessageAndMarksThemRead() {
        MsgDetail detail = new MsgDetail();
        // Stored under message id 5. getDetail below reads by that same id.
        detail.setMessage_id(5);
        detail.setSub_type("order");
        detail.setSub_content("您有新的订单");
        detail.setSub_time("2016-03-01 09:30");
        new MsgDetailDAO(RuntimeEnvironment.getApplication()).saveDetail(detail);
        // Marking id 5, type order as read is what makes read_state come back as 1.
        new MsgDetailDAO(RuntimeEnvironment.getApplication()).updateDetail(5, "order");

        List<MsgDetail> details = new MsgDetailDAO(RuntimeEnvironment.getApplication()).getDetail(5);
        assertEquals(1, details.size());
        assertEquals("您有新的订单", details.get(0).getSub_content());
        assertEquals(1, details.get(0).getRead_state());
    }
}
