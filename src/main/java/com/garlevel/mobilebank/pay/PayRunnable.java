/*
 * Runnable that launches the CCB client payment with the signed message.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;

import com.ccb.ccbnetpay.CcbNetPay;

class PayRunnable implements Runnable {

    final CcbPayService owner;
    final String params;

    PayRunnable(CcbPayService payment, String signRawMsg) {
        this.owner = payment;
        this.params = signRawMsg;
    }

    /** 调起建行客户端支付，结果回调CcbPayService */
    @Override
    public void run() {
        // owner.context must be an Activity, or the cast throws. owner also receives the result
        // callback.
        CcbNetPay.pay((Activity) owner.context, params, owner);
        // handled is set once pay() returns, not when the bank's result arrives.
        owner.handled = true;
    }
}
