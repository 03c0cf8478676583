/*
 * Receives the order response for a BasePayment. On success it takes gateway_url and metadata from
 * the payload object, resets handled and calls onGatewayReady. On failure it passes the response
 * to returnMerchantPayNotify.
 */
package com.garlevel.mobilebank.pay;

import android.content.Context;

import com.garlevel.mobilebank.request.AsyncRequest;

import org.json.JSONObject;

class PayCallback extends AsyncRequest {

    final BasePayment owner;

    PayCallback(BasePayment payment, Context context, int payProcess) {
        super(context, payProcess);
        this.owner = payment;
    };

    /** 基础服务：订单及网关接口 */
    @Override
    public void onSuccess(JSONObject jsonObj) {
        super.onSuccess(jsonObj);
        JSONObject signInfo = jsonObj.optJSONObject("payload");
        String gatewayUrl = signInfo.optString("gateway_url");
        JSONObject metadata = signInfo.optJSONObject("metadata");
        // Cleared before each gateway step, so getPayResult returns null until the handler
        // launches the bank app again.
        owner.handled = false;
        owner.onGatewayReady(jsonObj, gatewayUrl, metadata);
    }

    /** 失败请求 */
    @Override
    public void onFail(JSONObject jsonObj) {
        returnMerchantPayNotify(jsonObj);
    }

}
