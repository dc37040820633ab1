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

/**
 * Shows the page from the "url" extra under the "title" extra. It uses the same back counting and
 * offline page as the shop preview.
 */
public class MyAboutActivity extends BaseActivity {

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
     * 1 means the first page. Each link the WebView loads adds one and each Back takes one away.
     */
    int pressCount=1;
    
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen on the first page or the offline page, and otherwise steps
            // back once. Other keys go on to the system.
            if(pressCount==1){
                finish();
            }else if(webView.getUrl().indexOf("file:///android_asset/tipsNonetwork_content.html")!=-1){
                finish();
            }else{
                pressCount--;
                webView.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void intiview() {
        intent=getIntent();
        animationDrawable = (AnimationDrawable)imageView.getDrawable();
        animationDrawable.start();
        // If "title" is missing, TextView shows empty text.
        top_title.setText(intent.getStringExtra("title"));
        mshopUrl= intent.getStringExtra("url");
        // Callers must supply "url", because Log.d rejects a null message.
        Log.d("mshopurl",mshopUrl);
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(mshopUrl);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mshopUrl=url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL containing "tel:" goes to phoneCall with the text after the first colon.
                // For example, "tel:123" passes "123", and phoneCall adds "tel:" back.
                // A tel: link is neither loaded nor counted.
                if(url.indexOf("tel:")!=-1){
                    Log.d("url",url);
                    phoneCall(url.substring(url.indexOf(":")+1));
                    return true;
                }
                // Any other link is loaded by the WebView and counted as one more page for Back.
                pressCount++;
                return  false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                animationDrawable.stop();
                load_area.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error shows the offline page, after which Back closes the screen.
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
        // Child views are removed before destroy so the WebView is torn down empty.
        webView.removeAllViews();
        webView.destroy();
    }

    // Swallows JavaScript alerts without showing them, answering each so the page goes on
    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }

}
