/*
 * Lazily builds, on the first synchronized getInstance call, one shared HashMap of display strings
 * keyed by name; a missing key returns null.
 */
package com.garlevel.securepay.token.model;

import java.util.HashMap;

public final class StringResources {
    private static StringResources instance = null;

    private StringResources() {
    }

    public HashMap<String,String> strings = null;

    public static synchronized StringResources getInstance() {
        if (instance == null) {
            instance = new StringResources();
            instance.strings = new HashMap<String,String>();
            instance.strings.put("ll_title", "示例收银台");
            instance.strings.put("ll_pay_back_text", "返回商户");
            // %1$s is a positional String.format argument filled by the first value passed; the
            // prepay entry below takes two, %1$s then %2$s.
            instance.strings.put("ll_googds_info", "支付金额: %1$s");
            instance.strings.put("ll_googds_info_prepay", "同意预授权%1$s的%2$s请输入短信校验码");
        }
        return instance;
    }
}
