/*
 * Public entry point. Each call creates a fresh PayEntry and passes all arguments straight to its
 * startPay.
 */
package com.garlevel.securepay.token;

import android.content.Context;

import com.garlevel.base.OnResultListener;

/**
 * 支付入口: 以商户网关URL发起银行卡支付, 结果(ret_code、ret_msg)回调 listener
 */
public class SecurePayService {

    public static void securePay(Context context, String url, int type, OnResultListener listener, boolean isMobileBank) {
        new PayEntry().startPay(context, url, type, listener, isMobileBank);
    }
}
