/*
 * Tests WeChat pay setup. MyApplyActivity asks myself/isOpenPay and shows 未开通 or 已开通, and its
 * dredge row opens the MyWeixinActivity form. That form posts myself/paySet, which the backend
 * keeps in pay_settings under staffid, then finishes with result code 1. The pay screen answers
 * result 1 by asking again, after which the form opens filled in with its button reading 修改. Other
 * tests cover a blank required field, an undecodable pay reply made with ErrorPage, and
 * WeixinHelpActivity's WebView handling.
 */
package com.cylatro.lxb.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.ErrorPage;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.my.MyApplyActivity;
import com.cylatro.lxb.activity.my.MyWeixinActivity;
import com.cylatro.lxb.activity.my.WeixinHelpActivity;
import com.cylatro.lxb.util.web.ConfigStr;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J25: WeChat pay set up and shown as open. */
public class PayTest extends AppTestBase {

    /**
     * setText on the EditText found by id. The cast fails at once if the id names another widget
     * type.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void payIsSetUpAndThenShownAsOpenWithItsSettings() {
        logIn();
        MyApplyActivity apply = launch(MyApplyActivity.class, new Intent().putExtra("title", "支付"));
        waitForCall("myself/isOpenPay");
        assertEquals("未开通", text(apply, R.id.my_weixin_text_notdredge));

        apply.findViewById(R.id.my_weixin_dredge).performClick();
        MyWeixinActivity weixin = follow(apply);
        // Before any input, the key field already holds a 32-character value.
        assertEquals(32, text(weixin, R.id.my_weixin_key).length());
        type(weixin, R.id.my_weixin_name, "yangguang");
        type(weixin, R.id.my_weixin_passwd, "wx123456");
        type(weixin, R.id.my_weixin_appid, "wx8888aaaa");
        type(weixin, R.id.my_weixin_appsecret, "secret01");
        type(weixin, R.id.my_weixin_commercail, "1230001");
        // OK sends the five typed fields along with the key. The form then finishes with result
        // code 1.
        weixin.findViewById(R.id.my_weixin_btok).performClick();
        waitForCall("myself/paySet");
        assertTrue(weixin.isFinishing());
        assertEquals(1, shadowOf(weixin).getResultCode());
        // The saved row is looked up by staffid "101", the staff id used for the logged-in
        // fixture.
        JsonObject kept = backend.find("pay_settings", "staffid", "101");
        assertEquals("wx8888aaaa", kept.get("wx_appid").getAsString());

        // The pay screen reloads on result 1 and now tells it is open, handing the settings on.
        backend.calls.clear();
        // The call log is cleared first, so waitForCall sees this new isOpenPay request rather
        // than the one from launch. Result code 1 then makes the pay screen reload.
        shadowOf(apply).receiveResult(new Intent(apply, MyWeixinActivity.class), 1, null);
        waitForCall("myself/isOpenPay");
        assertEquals("已开通", text(apply, R.id.my_weixin_text_notdredge));
        apply.findViewById(R.id.my_weixin_dredge).performClick();
        MyWeixinActivity again = follow(apply);
        assertEquals("yangguang", text(again, R.id.my_weixin_name));
        assertEquals("1230001", text(again, R.id.my_weixin_commercail));
        // Once settings exist, the form opens filled in and its button reads 修改.
        assertEquals("修改", text(again, R.id.my_weixin_btok));
    }

    @Test
    public void aMissingRequiredFieldIsToldAndNothingIsSent() {
        logIn();
        // Launched directly, with canbefix passed as the string "false".
        MyWeixinActivity weixin = launch(MyWeixinActivity.class, new Intent().putExtra("canbefix", "false"));
        type(weixin, R.id.my_weixin_name, "yangguang");
        // Only the name is filled. Because the password is the next field checked, its message is
        // the one shown.
        weixin.findViewById(R.id.my_weixin_btok).performClick();
        settle();
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        // No recorded request path starts with myself/paySet, so validation stopped the save
        // before any network call.
        assertTrue(backend.calls.stream().noneMatch(c -> c.startsWith("myself/paySet")));

        weixin.findViewById(R.id.my_weixin_layout_setting).performClick();
        Intent help = shadowOf(weixin).getNextStartedActivity();
        assertEquals(WeixinHelpActivity.class.getName(), help.getComponent().getClassName());
        // Only the ending of the URL is checked, so the host and port can differ.
        assertTrue(help.getStringExtra("url").endsWith("/pay/help.html"));
    }

    @Test
    public void aReplyThatIsNotBase64IsToldAsAFailedLoad() throws Exception {
        logIn();
        // ErrorPage is closed when the try block ends. While it is open, the pay reply is not
        // Base64, so the screen reports a failed load.
        try (ErrorPage errorPage = new ErrorPage()) {
            MyApplyActivity apply = launch(MyApplyActivity.class, new Intent().putExtra("title", "支付"));
            // String.valueOf turns a missing toast into "null", so the comparison is safe before
            // any toast appears.
            waitUntil(() -> "获取支付信息失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // After the failed load, the dredge row stays disabled, so the form cannot be opened
            // without pay data.
            assertFalse(apply.findViewById(R.id.my_weixin_dredge).isEnabled());
        }
    }

    @Test
    public void theHelpPageLoadsItsLinksAnswersAlertsAndBackStepsBackBeforeClosing() {
        WeixinHelpActivity help = launch(WeixinHelpActivity.class, new Intent()
                .putExtra("url", ConfigStr.wei_base + "view/server/help.html"));
        WebView web = (WebView) help.findViewById(R.id.reg_webview);
        boolean[] answered = {false};
        // answered flips only when the chrome client confirms or cancels the JsResult, which the
        // alert needs to close. Returning true means the app handled the alert itself.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), "提示", new JsResult(r -> answered[0] = true)));
        assertTrue(answered[0]);

        // Returning false lets the WebView load links to pages on the same base.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ConfigStr.wei_base + "view/server/about.html"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back stays on the screen and steps back within the page. Only the second back
        // finishes the activity.
        help.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(help.isFinishing());
        help.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(help.isFinishing());
    }
}
