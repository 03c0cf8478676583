/*
 * Handles the gateway init response for mobile-bank payment. The superclass receives context and
 * PATH_INIT, so the request goes to the init endpoint. A second context is kept for starting the
 * payment screen.
 */
package com.garlevel.mobilebank;

import android.content.Context;
import android.content.Intent;

import com.garlevel.mobilebank.activity.MobileBankActivity;
import com.garlevel.mobilebank.config.MobileBankConfig;
import com.garlevel.mobilebank.request.AsyncRequest;

import org.json.JSONObject;

class InitCallback extends AsyncRequest {

    final MobileBankSdk owner;
    final Context context;

    InitCallback(MobileBankSdk sdk, Context context, int initMsg, Context activity) {
        super(context, initMsg, PATH_INIT);
        this.owner = sdk;
        // This context is used for startActivity without FLAG_ACTIVITY_NEW_TASK, so it needs to be
        // an Activity.
        this.context = activity;
    }

    /** 网关返回订单信息及支付银行，启动银行支付 */
    @Override
    public void onSuccess(JSONObject jsonObj) {
        super.onSuccess(jsonObj);
        // The pay info is stored before launching, so MobileBankActivity can read it from
        // MobileBankConfig when it starts.
        MobileBankConfig.setPayInfo(jsonObj);
        context.startActivity(new Intent(context, MobileBankActivity.class));
    }

    /** 失败请求 */
    @Override
    public void onFail(JSONObject jsonObj) {
        // Failures go straight back through returnMerchantPayNotify; no screen is opened.
        returnMerchantPayNotify(jsonObj);
    }

}
