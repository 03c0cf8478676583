/*
 * WebChromeClient tied to a MoreActivity that overrides nothing, so every callback keeps the
 * platform behaviour.
 */
package com.garlevel.securepay.token.activity;

import android.webkit.WebChromeClient;

/**
 * MoreActivity 的网页 WebChromeClient, 网页对话框与进度按默认处理
 */
class WebChromeHandler extends WebChromeClient {

    final MoreActivity activity;

    WebChromeHandler(MoreActivity activity) {
        this.activity = activity;
    }
}
