/*
 * Puts a title bar above a WebView that fills the rest of the layout. Nothing is loaded here, so a
 * page must be loaded through the WebView found by id viewId100200.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.garlevel.securepay.token.model.ViewIds;

/**
 * 网页界面(协议、更多、支持银行): 标题栏、网页
 */
public class WebLayout extends LinearLayout {

    public WebLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addView(new TitleBar(context));

        WebView webView = new WebView(context);
        webView.setId(ViewIds.viewId100200);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
