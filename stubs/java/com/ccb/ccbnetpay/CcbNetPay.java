// Stand-in for the CCB pay SDK's pay call: no CCB service here, so it answers the listener unpaid.
package com.ccb.ccbnetpay;

import android.app.Activity;

import com.ccb.ccbnetpay.b.c;

public class CcbNetPay {
    public static final int CODE_UNPAID = 1;

    /** 发起建行支付，结果在主线程回调 */
    public static void pay(Activity activity, String params, final c listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.a(CODE_UNPAID, "未支付");
            }
        });
    }
}
