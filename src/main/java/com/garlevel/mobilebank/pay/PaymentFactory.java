/*
 * Maps a bank code, compared case-insensitively, to the matching BasePayment subclass and returns
 * that handler only if its checkEnv passes. An unknown code or a failed check gives null.
 */
package com.garlevel.mobilebank.pay;

import android.content.Context;

/**
 * 支付类工厂.
 * 
 */
public class PaymentFactory {

    /**
     * 创建工厂对象.
     * 
     * @param context
     * @param payType
     * @return PaymentHandler
     */
    public static PaymentHandler create(Context context, String payType) {
        BasePayment payment = null;
        // payType must not be null, because equalsIgnoreCase is called on it directly.
        if (payType.equalsIgnoreCase("01050000")) {
            payment = new CcbPayService(context, payType);// 建设
        } else if (payType.equalsIgnoreCase("01030000")) {
            payment = new MobileAbcPayment(context, payType);// 农行
        } else if (payType.equalsIgnoreCase("01020000")) {
            payment = new IcbcPayService(context, payType);  // 工行
        } else if (payType.equalsIgnoreCase("03080000")) {
            payment = new CmbPayService(context, payType);// 招行
        } else if (payType.equalsIgnoreCase("01040000")) {
            payment = new MobileBocPayment(context, payType);// 中行
        }else if(payType.equalsIgnoreCase("01000000")){
            // 邮储
            payment = new PsbcPayService(context, payType);
        }

        // checkEnv runs after construction, so the WebView is built even for a handler that is
        // then rejected.
        if (payment != null && payment.checkEnv()) {
            // 支持SDK
            return payment;
        }
        return null;
    }
}
