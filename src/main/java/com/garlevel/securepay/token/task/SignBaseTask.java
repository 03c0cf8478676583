/*
 * Requests signing data from the bankcardsigninit path. On success it hands the whole response to
 * PaymentSession.parse, the same session store that PayBaseTask fills.
 */
package com.garlevel.securepay.token.task;

import android.content.Context;

import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.net.BaseNetworkTask;

import org.json.JSONObject;

/**
 * 签约初始化: 以token取签约信息, 存入会话
 */
public class SignBaseTask extends BaseNetworkTask {

    public SignBaseTask(Context context, String message) {
        super(context, message, "bankcardsigninit");
    }

    @Override
    public void onSuccess(JSONObject jo) {
        PaymentSession.parse(jo);
    }
}
