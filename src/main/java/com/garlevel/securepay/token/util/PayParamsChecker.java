/*
 * Treats the merchant parameters as invalid when the URL is null as well as when it has zero
 * length.
 */
package com.garlevel.securepay.token.util;

import android.text.TextUtils;

/**
 * 商户参数检查
 */
public class PayParamsChecker {

    /** 网关URL为空时参数无效 */
    public static boolean isInvalidParams(String url) {
        return TextUtils.isEmpty(url);
    }
}
