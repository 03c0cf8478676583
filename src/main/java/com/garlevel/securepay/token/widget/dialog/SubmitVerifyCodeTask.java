/*
 * VerifyTask that submits the card verification code. On success it passes the server response to
 * returnMerchantPayNotify. Failures keep VerifyTask's own handling.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;

import com.garlevel.securepay.token.task.VerifyTask;

import org.json.JSONObject;

/**
 * 签约验证: 提交验证码, 签约结果返回商户
 */
class SubmitVerifyCodeTask extends VerifyTask {

    final CardVerifyDialog owner;

    SubmitVerifyCodeTask(CardVerifyDialog owner, Context context, String message) {
        super(context, message);
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        returnMerchantPayNotify(response);
    }
}
