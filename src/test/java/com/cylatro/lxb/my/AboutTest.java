package com.cylatro.lxb.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cylatro.lxb.AppTestBase;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.my.MyAboutActivity;

import org.junit.Test;

/** J26: about and help pages; their tel: links dial. */
public class AboutTest extends AppTestBase {

    @Test
    public void aTelLinkDialsTheNumberItNames() {
        MyAboutActivity about = launch(MyAboutActivity.class, new Intent()
                .putExtra("title", "关于旅小宝").putExtra("url", "http://127.0.0.1/about.html"));
        WebView web = (WebView) about.findViewById(R.id.reg_webview);
        assertEquals("http://127.0.0.1/about.html", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234");
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getData().toString());
    }
}
