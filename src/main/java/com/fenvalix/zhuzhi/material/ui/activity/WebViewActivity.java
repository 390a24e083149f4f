/*
 * Shows one web page inside the app. start packs a title and a URL into the launch intent, and
 * init reads them back to set the screen title and to load the page in a WebView with JavaScript
 * on.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.base.SimpleActivity;

/**
 * 显示网页：官网、服务条款
 */
public class WebViewActivity extends SimpleActivity {
    /**
     * Extra keys shared by start and init; a value put under one key is read back only under the
     * same constant.
     */
    private static final String TITLE = "TITLE";
    private static final String URL = "URL";

    private WebView mWebView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        showLeftImg();
        setTitle(getIntent().getStringExtra(TITLE));
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //在当前页面内打开链接
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
