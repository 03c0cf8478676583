/*
 * Network task that submits PaySignActivity's SMS code with the given progress message; on success
 * the response goes to returnMerchantPayNotify, and other callbacks keep BaseNetworkTask's
 * behaviour.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;

import com.garlevel.securepay.token.net.BaseNetworkTask;

import org.json.JSONObject;

/**
 * 新卡支付: 提交短信验证码, 结果返回商户
 */
class VerifyCodeAsyncTask extends BaseNetworkTask {

    final PaySignActivity activity;

    VerifyCodeAsyncTask(PaySignActivity activity, Context context, String message) {
        super(context, message);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        returnMerchantPayNotify(jsonObject);
    }
}
