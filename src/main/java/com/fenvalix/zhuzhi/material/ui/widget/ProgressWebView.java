/*
 * A Tencent X5 WebView with a thin horizontal progress bar laid across its top. The bar is added
 * as a child view, and the chrome client set in the constructor shows it with the current progress
 * while a page loads and hides it when loading completes.
 */
package com.fenvalix.zhuzhi.material.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 顶部带加载进度条的X5 WebView
 */
public class ProgressWebView extends WebView {
    private ProgressBar mProgressBar;

    /**
     * Only the attribute-set constructor exists, so the view has to be created from a layout or
     * with attributes.
     */
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density)));
        addView(mProgressBar);
        // Installing this client in the constructor means any later setWebChromeClient call
        // replaces it and the bar stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any other value shows it again, so starting a new page
                // makes it reappear.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(GONE);
                } else {
                    mProgressBar.setVisibility(VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
