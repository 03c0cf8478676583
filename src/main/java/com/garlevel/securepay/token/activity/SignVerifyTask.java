/*
 * Network task that submits SignCardActivity's SMS code with the given progress message; on
 * success the response JSON goes to returnMerchantPayNotify, and other callbacks keep the
 * VerifyTask behaviour.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;

import com.garlevel.securepay.token.task.VerifyTask;

import org.json.JSONObject;

/**
 * 签约: 提交短信验证码, 签约结果返回商户
 */
class SignVerifyTask extends VerifyTask {

    final SignCardActivity activity;

    SignVerifyTask(SignCardActivity activity, Context context, String message) {
        super(context, message);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        returnMerchantPayNotify(jsonObject);
    }
}
