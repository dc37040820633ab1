/*
 * Hosts the shop page in a WebView and turns some of its links into native screens. The title's
 * back button finishes, the right button opens settings, and the lines bar opens
 * MshopListActivity. ShopClient intercepts any page link that has a customid query parameter and
 * routes it through openLines, which always adds the templateid this screen was started with. The
 * WebView is destroyed with the activity.
 */
package com.cylatro.lxb.activity.mshop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

/**
 * 我的微店: the shop page of one of my templates ("url" = template_url, "templateid"). The shop's
 * lines open natively in MshopListActivity (the lines button: all lines, customid "0"; a page link
 * carrying customid=N: that category); the title's right button opens MshopSettingActivity.
 */
public class MshopActitvity extends BaseActivity {
    FontAwesomeText left_button;
    TextView right_button;
    TextView top_title;
    WebView webView;
    LinearLayout lines;
    int templateid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mshop_activity);
        left_button = (FontAwesomeText) findViewById(R.id.top_function_left);
        right_button = (TextView) findViewById(R.id.top_function_right);
        top_title = (TextView) findViewById(R.id.top_title);
        webView = (WebView) findViewById(R.id.mshop_webview);
        lines = (LinearLayout) findViewById(R.id.mshop_lines_click);
        // A missing templateid becomes 0, and that value is passed on to every line list opened
        // from here.
        templateid = getIntent().getIntExtra("templateid", 0);

        top_title.setText(getString(R.string.mshop_shop_title));
        right_button.setText(getString(R.string.mshop_shop_setting));
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MshopActitvity.this, MshopSettingActivity.class));
            }
        });
        lines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLines("0");
            }
        });

        // JavaScript is enabled for the shop page's scripts, and ShopClient decides which links
        // leave the WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ShopClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Builds the line list intent from the given category id and this screen's template id; the
     * lines bar passes "0".
     */
    private void openLines(String customid) {
        Intent intent = new Intent(this, MshopListActivity.class);
        intent.putExtra("customid", customid);
        intent.putExtra("templateid", templateid);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView after super releases the native resources it holds.
        webView.destroy();
    }

    class ShopClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For example, a link ending in ?customid=7 opens the line list for "7" and returns
            // true, so the WebView does not load it; a link without the parameter returns false
            // and loads inside the WebView.
            String customid = Uri.parse(url).getQueryParameter("customid");
            if (customid != null) {
                openLines(customid);
                return true;
            }
            return false;
        }
    }
}
