/*
 * ApplyTask that requests a card verification SMS code. After ApplyTask's own failure handling, it
 * also hides the owner's keypad.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;

import com.garlevel.securepay.token.task.ApplyTask;

import org.json.JSONObject;

/**
 * 签约验证: 申请短信验证码
 */
class RequestAuthCodeTask extends ApplyTask {

    final CardVerifyDialog owner;

    RequestAuthCodeTask(CardVerifyDialog owner, Context context, String message) {
        super(context, message);
        this.owner = owner;
    }

    @Override
    public void onFail(JSONObject response) {
        super.onFail(response);
        owner.hideKeypad();
        // The owner shows ret_msg in its prompt only when the task is not returning to the
        // merchant and ret_code equals 1144.
        if (!mReturnMerchant && "1144".equals(response.optString("ret_code"))) {
            owner.showSubDialog(response.optString("ret_msg"));
        }
    }
}
