/*
 * Holds the fixed Chinese labels, hints and button texts of the bank card payment form as public
 * constants. The class serves only as a namespace, and callers read the fields statically.
 */
package com.garlevel.securepay.token.model;

/**
 * 支付表单文字
 */
public final class Strings {

    /**
     * Private, so no instance can be made.
     */
    private Strings() {
    }

    public static final String BANKCARD_HEADER = "银行卡支付";
    public static final String SUPPORTED_BANKS = "支持银行>>";
    public static final String BANKCARD_LABEL = "卡号";
    public static final String BANKCARD_HINT = "请输入银行卡号";
    public static final String FIRST_FIELD_LABEL = "姓名";
    public static final String FIRST_FIELD_HINT = "持卡人姓名";
    public static final String SECOND_FIELD_LABEL = "身份证";
    public static final String SECOND_FIELD_HINT = "持卡人身份证号";
    public static final String THIRD_FIELD_LABEL = "有效期至";
    /**
     * Shows an expiry example in eight-digit year, month and day form. The 长期 checkbox text on the
     * next line is the alternative for documents that never expire.
     */
    public static final String THIRD_FIELD_HINT = "如20301231";
    public static final String THIRD_FIELD_CHECKBOX = "长期";
    public static final String DROPDOWN_LABEL = "有效期";
    public static final String PASSWORD_LABEL = "CVV2";
    public static final String PASSWORD_HINT = "卡背面后三位";
    /**
     * The phone inputs of SignCardLayout and ChangeMobLayout use this as their hint, while
     * PHONE_HINT below is used as the SMS code hint.
     */
    public static final String OPTIONAL_FIELD_LABEL = "手机号";
    public static final String OPTIONAL_FIELD_HINT = "银行预留手机号";
    public static final String PHONE_LABEL = "验证码";
    public static final String PHONE_HINT = "短信验证码";
    public static final String REQUEST_CODE = "获取验证码";
    public static final String SMS_CODE_TEXT = "";
    public static final String CONFIRM = "确认支付";
}
