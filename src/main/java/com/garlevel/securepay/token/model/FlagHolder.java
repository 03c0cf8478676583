/*
 * Holds one static flag that starts false and is read through isEnabled.
 */
package com.garlevel.securepay.token.model;

/**
 * 是否开启短信验证码自动读取
 */
public final class FlagHolder {

    private static boolean enabled = false;

    private FlagHolder() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
