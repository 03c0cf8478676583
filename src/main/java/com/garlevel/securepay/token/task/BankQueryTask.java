/*
 * Records which card number is being queried, then runs the normal gateway request against the
 * bankcardbin path.
 */
package com.garlevel.securepay.token.task;

import android.content.Context;

import com.garlevel.securepay.token.net.BaseNetworkTask;

import org.json.JSONObject;

/**
 * 卡bin查询: 卡号所属银行、卡类型、需填要素
 */
public class BankQueryTask extends BaseNetworkTask {

    /** 查询的卡号 */
    public String cardNo = "";

    public BankQueryTask(Context context) {
        super(context, "", "bankcardbin");
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        // Set from the request parameters before the call is made, so cardNo matches the number
        // this response belongs to. It is written on the background thread.
        cardNo = params[0].optString("card_no");
        return super.doInBackground(params);
    }
}
