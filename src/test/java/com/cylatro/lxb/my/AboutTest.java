/*
 * Checks the about page web screen: the URL from its intent is loaded, tel: links start a dial
 * intent, other links load in the page, and Back steps through the page history before closing.
 * Tests reach the WebView's client and chrome client through Robolectric shadows and call them as
 * the page would. back() sends a Back key-down to onKeyDown and returns whether it was handled.
 */
package com.cylatro.lxb.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.my.MyAboutActivity;

import org.junit.Test;

/** J26: about and help pages; their tel: links dial. */
public class AboutTest extends AppTestBase {

    private MyAboutActivity about() {
        return launch(MyAboutActivity.class, new Intent()
                .putExtra("title", "关于旅小宝").putExtra("url", "http://127.0.0.1/about.html"));
    }

    private static boolean back(MyAboutActivity about) {
        return about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aTelLinkDialsTheNumberItNames() {
        MyAboutActivity about = about();
        WebView web = (WebView) about.findViewById(R.id.reg_webview);
        assertEquals("http://127.0.0.1/about.html", shadowOf(web).getLastLoadedUrl());

        // The client is called with a tel: URL as a tapped link would be; the dial intent carries
        // the same URI.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234");
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getData().toString());
        // A dialled number is no page: Back closes the screen at once.
        assertTrue(back(about));
        assertTrue(about.isFinishing());
    }

    @Test
    public void aLinkLoadsInThePageAndBackStepsBackThroughItBeforeClosing() {
        MyAboutActivity about = about();
        WebView web = (WebView) about.findViewById(R.id.reg_webview);
        // false means the WebView loads the link itself, adding one history step, so the first
        // Back returns to the about page and only the second closes.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/more.html"));
        back(about);
        assertFalse(about.isFinishing());
        back(about);
        assertTrue(about.isFinishing());
        // Other keys are left to the system.
        assertFalse(about.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void aPageAlertIsAnsweredSoItsScriptGoesOn() {
        WebView web = (WebView) about().findViewById(R.id.reg_webview);
        boolean[] answered = {false};
        // The receiver sets the flag when the alert is answered; true from onJsAlert plus the set
        // flag show the handler answered it itself.
        JsResult alert = new JsResult(result -> answered[0] = true);
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "http://127.0.0.1/about.html", "已复制", alert));
        assertTrue(answered[0]);
    }
}
