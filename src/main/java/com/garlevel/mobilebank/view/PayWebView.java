/*
 * WebView for bank payment pages that turns on JavaScript and DOM storage, leaving other settings
 * at their defaults.
 */
package com.garlevel.mobilebank.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 银行网页支付的WebView.
 * 
 */
public class PayWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public PayWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
