/*
 * Network task that submits the payment SMS code for BankListDialog. On success the response goes
 * to returnMerchantPayNotify.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;

import com.garlevel.securepay.token.net.BaseNetworkTask;

import org.json.JSONObject;

/**
 * 提交支付短信验证码, 结果返回商户
 */
class VerifyCodeTask extends BaseNetworkTask {

    final BankListDialog owner;

    VerifyCodeTask(BankListDialog owner, Context context, String message) {
        super(context, message);
        this.owner = owner;
    }

    @Override
    public void onFail(JSONObject response) {
        super.onFail(response);
        // After a failure that does not return to the merchant, the code field is emptied so a
        // fresh code can be typed.
        if (!mReturnMerchant) {
            owner.authCodeInput.setText("");
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        returnMerchantPayNotify(response);
    }
}
