/*
 * Host activity that registers itself with SDKActivityManager, builds a payment handler from the
 * configured bank code and starts it in onCreate. Each time it resumes, for example after
 * returning from a bank app, it asks the handler for a result and forwards any non-null result to
 * the merchant.
 */
package com.garlevel.mobilebank.activity;

import android.app.Activity;
import android.os.Bundle;

import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.config.MobileBankConfig;
import com.garlevel.mobilebank.pay.PaymentFactory;
import com.garlevel.mobilebank.pay.PaymentHandler;

import org.json.JSONObject;

/**
 * 商户接入Activity.
 * 
 */
public class MobileBankActivity extends Activity {
    private PaymentHandler payHandler;

    /**
     * 根据支付类型选择支付通道并调起支付工具.
     */
    private void startPayment() {
        // The handler is built lazily from MobileBankConfig's bank code. PaymentFactory returns
        // null for an unknown code or a failed environment check.
        if (payHandler == null) {
            payHandler = PaymentFactory.create(MobileBankActivity.this, MobileBankConfig.getBankCode()); // 支付
        }
        payHandler.pay(); // 支付
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKActivityManager.getInstance().addActivity(this);
        startPayment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (payHandler == null) {
            return;
        }
        // The Abc and Boc handlers return null until they have launched the bank app, so a resume
        // before that reports nothing.
        JSONObject retJson = payHandler.getPayResult();
        if (retJson != null) {
            BaseUtil.returnMerchant(retJson);
        }
    }

}
