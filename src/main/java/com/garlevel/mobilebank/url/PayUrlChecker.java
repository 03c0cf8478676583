/*
 * Decides whether a URL is a pay link: it must start with one of two schemes and carry a non-empty
 * value after the first "?token=".
 */
package com.garlevel.mobilebank.url;

import android.text.TextUtils;

public class PayUrlChecker {

    public static boolean isPayUrl(String url) {
        return isValidPayUrl(url);
    }

    private static boolean isValidPayUrl(String url) {
        //scheme校验
        if (!url.startsWith("llebankpay://") && !url.startsWith("xcpayebankpay://")) {
            return false;
        }
        //必须携带token字段
        if (!url.contains("?token=")) {
            return false;
        }
        //token非空
        return !TextUtils.isEmpty(url.substring(url.indexOf("?token=") + 7));
    }

}
