/*
 * Holds one hex text color constant; the private constructor blocks instances.
 */
package com.garlevel.securepay.token.model;

/**
 * 支付表单颜色
 */
public final class Colors {

    private Colors() {
    }

    public static final String TEXT_PRIMARY = "#333333";
}
