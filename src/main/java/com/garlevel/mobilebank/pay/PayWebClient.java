/*
 * Sends every navigation reported through the String form of shouldOverrideUrlLoading to
 * BasePayment.handleUrl. handleUrl's return value tells the WebView whether the app has taken over
 * the navigation.
 */
package com.garlevel.mobilebank.pay;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

class PayWebClient extends WebViewClient {

    final BasePayment owner;

    PayWebClient(BasePayment payment) {
        this.owner = payment;
    };

    /**
     * 拦截URL
     */
    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
        Log.e("TAG", "----" + url + "--------" + owner.returnUrlPrefix);
        return owner.handleUrl(url);// 回调结果
    }
}
