/*
 * Back in the web page screen: it steps back through WebView history first and only finishes when
 * none is left.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

/**
 * 网页返回: 有上一页时后退, 否则关闭
 */
class BackClickListener implements View.OnClickListener {

    final MoreActivity activity;

    BackClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity closes only when the WebView has no earlier page.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
