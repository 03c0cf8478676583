/*
 * Sends its parameters to the bankcardverify path through the base request flow and adds no result
 * handling of its own.
 */
package com.garlevel.securepay.token.task;

import android.content.Context;

import com.garlevel.securepay.token.net.BaseNetworkTask;

/**
 * 提交短信验证码(签约、修改预留手机号)
 */
public class VerifyTask extends BaseNetworkTask {

    public VerifyTask(Context context, String message) {
        super(context, message, "bankcardverify");
    }
}
