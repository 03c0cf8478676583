/*
 * Requests prepayment data from the bankcardprepay path. On success it hands the whole response to
 * PaymentSession.parse, so later screens read it from the session and not from the task.
 */
package com.garlevel.securepay.token.task;

import android.content.Context;

import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.net.BaseNetworkTask;

import org.json.JSONObject;

/**
 * 预支付: 以token取支付信息, 存入会话
 */
public class PayBaseTask extends BaseNetworkTask {

    public PayBaseTask(Context context, String message) {
        super(context, message, "bankcardprepay");
    }

    @Override
    public void onSuccess(JSONObject jo) {
        PaymentSession.parse(jo);
    }
}
