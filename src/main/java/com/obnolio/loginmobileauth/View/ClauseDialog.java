/*
 * A full-screen, title-less dialog whose whole content is a WebView that loads the given terms
 * page; the caller-supplied id is set on that WebView.
 */
package com.obnolio.loginmobileauth.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 描述：展示服务条款网页的全屏对话框
 */
public class ClauseDialog extends Dialog {
    private final int viewId;
    private final String url;

    public ClauseDialog(Context context, int viewId, String url) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.viewId = viewId;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(getContext());
        webView.setId(viewId);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        setContentView(webView);
    }
}
