/*
 * The static helpers pass title and url as extras. initView sets up the title bar and WebView,
 * initData then loads the url, and onDestroy tears the WebView down.
 */
package com.zalviren.wenwan.html.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;

/**
 * An in-app web page: a title bar with a back icon over a WebView that loads the given url.
 * Links open in the same page; back goes back through the pages, then closes the screen.
 */
public class WebViewActivity extends AppBaseActivity {

    private WebView webView;
    private TextView titleTv;

    /**
     * An empty title lets the bar show the page's own title once it arrives.
     */
    public static void startActivity(Context context, String url) {
        startActivity(context, "", url);
    }

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // A context that is not an Activity has no task to join, so the intent must ask for a new
        // task or startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        titleTv = (TextView) findViewById(R.id.web_title_tv);
        webView = (WebView) findViewById(R.id.web_view);
        findViewById(R.id.web_back_iv).setOnClickListener(this);
        final String title = getIntent().getStringExtra("title");
        titleTv.setText(title);
        // Pages get JavaScript and DOM storage, which many web pages need to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same WebView and returning true keeps it from opening
                // in an outside browser.
                view.loadUrl(url);
                return true;
            }
        });
        // Without a given title the bar shows the page's own.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    titleTv.setText(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        // AppBaseActivity.onCreate runs initView before initData, so the WebView is set up before
        // this load.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.web_back_iv) {
            // The title bar's back icon acts like the system back key, stepping back through page
            // history first.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, which unregisters the screen from
        // EventBus and removes it from ActivityHelper.activities.
        webView.destroy();
        super.onDestroy();
    }
}
