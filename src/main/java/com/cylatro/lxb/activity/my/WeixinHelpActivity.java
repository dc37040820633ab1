/*
 * Shows the page named by the "url" extra in a WebView behind a loading animation, and lets the
 * back key walk back through followed links. intiview starts the animation, enables JavaScript,
 * loads the URL and installs both clients. The WebViewClient hides the loading area once a page
 * finishes, counts followed links in pressCount, and loads a bundled offline page when loading
 * fails. onKeyDown uses pressCount to decide between closing the screen and going back.
 */
package com.cylatro.lxb.activity.my;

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

public class WeixinHelpActivity extends BaseActivity {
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
    String mshopUrl;//商品Url
    AnimationDrawable animationDrawable;//动画
    Intent intent;
    RequestQueue queue;
    /**
     * Starts at 1 for the first page, rises with each followed link and falls with each back step.
     * For example, following two links gives 3, two backs bring it to 1, and the next back closes
     * the screen.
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
        // Back closes the screen on the first page or on the offline page, and otherwise steps
        // back one page. Other keys go on to the system.
        if (keyCode == event.KEYCODE_BACK) {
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
        // The cast requires the image view's drawable to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        top_title.setText(getString(R.string.text_my_weixin7));
        intent = getIntent();
        mshopUrl = intent.getStringExtra("url");
        Log.d("mshopurl", mshopUrl);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled so the loaded page's scripts run; their alerts are answered by
        // MyWebChromeClient.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(mshopUrl);//载入网页
        webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mshopUrl = url;
            }

            // Counts each link for the back key. Returning false lets the WebView load the link
            // itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//页面内跳转发生
                // Pages opened with loadUrl, such as the first page or the offline page, do not
                // pass through here, so only link clicks raise the count.
                pressCount++;
                return false;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, including the offline page; stopping the animation
                // and hiding the area again has no further effect.
                animationDrawable.stop();
                load_area.setVisibility(View.GONE);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // onKeyDown recognises this page by its URL and closes the screen on Back.
                webView.loadUrl("file:///android_asset/tipsNonetwork_content.html");//当无法链接到网络时加载本地网页
            }
        });
        // Installs the client that answers JavaScript alerts without showing a dialog.
        webView.setWebChromeClient(new MyWebChromeClient());
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Closes without setting a result.
                finish();
            }
        });

    }

    /**
     * Returning true keeps the WebView from showing its own alert dialog. The alert is answered
     * so the page's script goes on.
     */
    final class MyWebChromeClient extends WebChromeClient {
        //处理javascript中的alert
        public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
            result.confirm();
            return true;
        }
    }
}
