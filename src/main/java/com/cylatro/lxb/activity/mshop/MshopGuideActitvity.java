/*
 * Shows the guide page given by the "url" extra in a WebView with JavaScript turned on, under a
 * titled bar whose back button finishes the screen.
 */
package com.cylatro.lxb.activity.mshop;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;

/**
 * 微店指南: the guide page from the "url" extra, opened from the header of my templates.
 */
public class MshopGuideActitvity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mshop_guide_activity);
        ((TextView) findViewById(R.id.top_title)).setText(getString(R.string.mshop_guide_title));
        ((FontAwesomeText) findViewById(R.id.top_function_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.mshop_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes tapped links load inside this WebView instead of opening an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        // The url extra is loaded as it is, without a base prefix.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
