/*
 * Checks the merchant's gateway URL argument.
 */
package com.garlevel.mobilebank.url;

import android.text.TextUtils;

/**
 * 商户参数检查.
 * 
 */
public class ParamChecker {

    /** 网关URL为空时无效 */
    public static boolean isInvalid(String gatewayUrl) {
        // True only for null or ""; a whitespace-only URL counts as valid.
        return TextUtils.isEmpty(gatewayUrl);
    }
}
