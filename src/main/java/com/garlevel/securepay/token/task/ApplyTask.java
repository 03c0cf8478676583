/*
 * Sends its parameters to the bankcardapply path through the base request flow and adds no result
 * handling of its own.
 */
package com.garlevel.securepay.token.task;

import android.content.Context;

import com.garlevel.securepay.token.net.BaseNetworkTask;

/**
 * 申请短信验证码(签约、修改预留手机号)
 */
public class ApplyTask extends BaseNetworkTask {

    public ApplyTask(Context context, String message) {
        super(context, message, "bankcardapply");
    }
}
