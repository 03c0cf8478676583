/*
 * Network task for PaySignActivity's new-card submit, showing "处理中..." while it runs. An SMS-sent
 * callback sets smsSent and success passes the response to returnMerchantPayNotify.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;

import com.garlevel.securepay.token.net.BaseNetworkTask;

import org.json.JSONObject;

/**
 * 新卡支付: 提交卡信息, 下发短信验证码
 */
class SubmitPayAsyncTask extends BaseNetworkTask {

    final PaySignActivity activity;

    SubmitPayAsyncTask(PaySignActivity activity, Context context) {
        super(context, "处理中...");
        this.activity = activity;
    }

    @Override
    public void onSendSms(JSONObject jsonObject) {
        activity.smsSent = true;
    }

    @Override
    public void onFail(JSONObject jsonObject) {
        super.onFail(jsonObject);
        // The countdown stops on any failure; the notice dialog shows ret_msg only for ret_code
        // 1144 while mReturnMerchant is false.
        activity.stopSmsCountdown();
        if (!mReturnMerchant && "1144".equals(jsonObject.optString("ret_code"))) {
            activity.showNoticeDialog(jsonObject.optString("ret_msg"));
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        returnMerchantPayNotify(jsonObject);
    }
}
