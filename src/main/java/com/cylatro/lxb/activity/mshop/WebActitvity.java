/*
 * Shows a web page whose address arrives in the "url" extra, with a looping loading animation
 * until a page finishes. onCreate binds the views and calls intiview, which starts the animation,
 * enables JavaScript and loads the page, then installs the clients. The WebViewClient and
 * onKeyDown share pressCount: followed links raise it, Back lowers it, and Back at 1 finishes the
 * screen. A load error replaces the page with a bundled offline page, and Back on that page closes
 * the screen.
 */
package com.cylatro.lxb.activity.mshop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class WebActitvity extends BaseActivity {

    @InjectView(R.id.top_function_left)
    FontAwesomeText left_button;
    @InjectView(R.id.top_function_right)
    TextView right_button;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.reg_webview)
    WebView webView;
    @InjectView(R.id.reg_loging_iv)
    ImageView imageView;
    @InjectView(R.id.load_area)
    LinearLayout load_area;
    Intent intent;
    String mshopUrl;
    RequestQueue queue;
    AnimationDrawable animationDrawable;

    /**
     * Number of pages stepped into. 1 means the first page, each followed link adds one, and
     * each Back removes one.
     */
    int pressCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        ButterKnife.inject(this);
        queue = VolleyQuery.getQueue(this);
        intiview();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen on the first page or on the offline page, and otherwise steps the
        // WebView back once. Other keys go on to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Trace: open the page (1) and follow two links (3). Two Backs step back to 1, and a
            // third closes the screen.
            if (pressCount == 1) {
                finish();
            } else if (webView.getUrl().indexOf("file:///android_asset/tipsNonetwork_content.html") != -1) {
                finish();
            } else {
                pressCount--;
                webView.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void intiview() {
        // The image's drawable must be an AnimationDrawable, or this cast throws.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        top_title.setText(getString(R.string.mshop_preview));
        intent = getIntent();
        mshopUrl = intent.getStringExtra("url");
        Log.d("mshopurl", mshopUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(mshopUrl);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Keeps mshopUrl at the address of the page now loading.
                mshopUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The WebView loads the link itself, and the count goes up by one page.
                pressCount++;
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page, the offline one included; once hidden, the load area is
                // not shown again here.
                animationDrawable.stop();
                load_area.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Loading this bundled page is what onKeyDown checks for, so Back from here
                // finishes the screen instead of stepping back.
                webView.loadUrl("file:///android_asset/tipsNonetwork_content.html");
            }

        });
        webView.setWebChromeClient(new MyWebChromeClient());
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed first, then destroy releases the WebView; it must not be used
        // after this.
        webView.removeAllViews();
        webView.destroy();
    }

    // Swallows JavaScript alerts without showing them, confirming each so the page runs on
    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // confirm answers the page's alert call, and returning true keeps the WebView from
            // showing its own dialog.
            result.confirm();
            return true;
        }
    }

}
