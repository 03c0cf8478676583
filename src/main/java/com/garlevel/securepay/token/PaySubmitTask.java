/*
 * Background request for the secure pay step that sends its response back to the merchant through
 * returnMerchantPayNotify. The superclass gets one context and the loading message, while a second
 * context is kept.
 */
package com.garlevel.securepay.token;

import android.content.Context;

import com.garlevel.securepay.token.net.BaseNetworkTask;

import org.json.JSONObject;

/**
 * 免签支付请求, 结果返回商户
 */
class PaySubmitTask extends BaseNetworkTask {
    final PayEntry payEntry;
    final Context context;

    PaySubmitTask(PayEntry payEntry, Context context, String loadingMsg, Context activity) {
        super(context, loadingMsg);
        this.payEntry = payEntry;
        this.context = activity;
    }

    @Override
    public void onSuccess(JSONObject jo) {
        // Successful responses go to the merchant as well; nothing is shown here.
        returnMerchantPayNotify(jo);
    }
}
