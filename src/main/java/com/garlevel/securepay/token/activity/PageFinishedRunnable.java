/*
 * Runnable that requests focus on the WebView it was built with when it runs, so inputs in the
 * loaded page can take typing.
 */
package com.garlevel.securepay.token.activity;

import android.webkit.WebView;

/**
 * 网页加载完成后取得焦点, 以便页内输入
 */
class PageFinishedRunnable implements Runnable {

    final WebViewClientHandler handler;
    final WebView view;

    PageFinishedRunnable(WebViewClientHandler handler, WebView view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}
