/*
 * Network task for SignCardActivity's SMS code request, showing UiText.loading while it runs. A
 * success or an SMS-sent callback marks codeRequested true; a failure runs the base failure
 * handling, cancels the countdown, and may offer a change-phone dialog.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;

import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.task.ApplyTask;

import org.json.JSONObject;

/**
 * 签约: 申请短信验证码
 */
class SignApplyTask extends ApplyTask {

    final SignCardActivity activity;

    SignApplyTask(SignCardActivity activity, Context context) {
        super(context, UiText.loading);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        activity.codeRequested = true;
    }

    @Override
    public void onSendSms(JSONObject jsonObject) {
        activity.codeRequested = true;
    }

    @Override
    public void onFail(JSONObject jsonObject) {
        super.onFail(jsonObject);
        activity.cancelCountdown();
        // Only ret_code 1144 opens the change-phone dialog, with the server's ret_msg, and only
        // while mReturnMerchant is false.
        if (!mReturnMerchant && "1144".equals(jsonObject.optString("ret_code"))) {
            activity.showChangePhoneDialog(jsonObject.optString("ret_msg"));
        }
    }
}
