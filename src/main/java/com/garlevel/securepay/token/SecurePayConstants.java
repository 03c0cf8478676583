/*
 * String codes that the payment and sign flows compare with response fields and session values:
 * API versions, product flags, join modes and verification modes. It also holds length limits,
 * card types and UI request codes. The same strings, such as "0", "1" and "4", recur across
 * groups, so a value only means something for the field it is checked against. The PAY_PRODUCT_*
 * and FLAG_PAY_PRODUCT_* groups repeat the same values; the entry code compares the FLAG_ ones.
 */
package com.garlevel.securepay.token;

import com.garlevel.base.Constants;

public class SecurePayConstants extends Constants {

    // =========================== 绑卡预支付版本号 ===========================
    //绑卡预支付版本号(api_version)
    public static final String BANKCARDPREPAY_API_VERSION = "1.1";

    //绑卡预支付版本号(api_version)
    public static final String BANKCARDQRPREPAY_API_VERSION = "1.1";

    // =========================== 银行卡bin版本号 ===========================
    //银行卡bin版本号(api_version)
    public static final String BANKCARDBIN_API_VERSION = "1.0";

    // =========================== 放款到卡版本号 ===========================
    //放款到卡版本号(api_version)
    public static final String CASHOUTAPPLY_API_VERSION = "1.2";

    // =========================== 开通授权版本号 ===========================
    //开通授权版本号(api_version)
    public static final String BANKCARDOPENAUTH_API_VERSION = "1.0";

    // =========================== 支付版本号 ===========================
    //支付版本号(api_version)
    public static final String API_VERSION = "1.0";

    // =========================== 产品类型 ===========================
    //快捷支付
    public static final String PAY_PRODUCT_QUICK = "0";
    //认证支付(绑卡)
    public static final String PAY_PRODUCT_AUTH = "1";
    //放款到卡
    public final static String PAY_PRODUCT_REPAY = "8";


    //==========================产品类型==========================
    //快捷支付
    public static final String FLAG_PAY_PRODUCT_QUICK = "0";
    //认证支付(绑卡)
    public static final String FLAG_PAY_PRODUCT_AUTH = "1";
    //放款到卡
    public final static String FLAG_PAY_PRODUCT_REPAY = "8";
    //认证支付(账户-绑卡)
    public static final String FLAG_PAY_PRODUCT_NEW_AUTH = "5";

    // =========================== 入网模式 ===========================
    //标准模式
    public static final String JOIN_MODE_STANDARD = "0";
    //零秒模式(无需协议)
    public static final String JOIN_MODE_NOAGREE_PRE = "1";
    //零秒模式(卡号鉴权)
    public static final String JOIN_MODE_CARDNO_PRE = "2";
    //零秒模式(卡+证件号鉴权)
    public static final String JOIN_MODE_CARDNO_IDCARD_PRE = "3";
    //零秒模式(四要素全称鉴权)
    public static final String JOIN_MODE_FOUR_ELEMENT_PRE = "4";

    // =========================== 支付信息验证模式 ===========================
    //无密码和短信
    public static final String MOD_PWD_NOPWD_AND_SMS = "A";
    //短信
    public static final String MOD_PWD_SMS = "4";
    //无密码
    public static final String MOD_PWD_NO_PWD = "1";

    /**
     * Number of characters in a card's CVV2.
     */
    public static final int CVV2_LENGTH = 3;// cvv2长度
    public static final int SMS_LENGTH = 6;// sms短信验证码长度
    /**
     * Together with CARDNO_LENGTH_MIN, this gives the range of digits a bank card number may have:
     * 13 to 19.
     */
    public static final int CARDNO_LENGTH_MAX = 19;// 银行卡号最大长度
    public static final int CARDNO_LENGTH_MIN = 13;// 银行卡号最小长度

    /**
     * Distinct request codes, so activity results from card management and bound-phone changes can
     * be told apart.
     */
    public static final int REQUEST_CODE_BANK_CARD_MANAGE = 1;
    public static final int REQUEST_CODE_MODIFY_BIND_MOB = 2;

    /**
     * Card type codes: "0" is debit, "1" is credit.
     */
    public static final String CARDTYPE_DEBIT = "0";// 借记卡
    public static final String CARDTYPE_CREDIT = "1";// 贷记卡
    /**
     * Unlike the other fields, these two are byte-typed and not final, so they can be reassigned
     * at runtime.
     */
    public static byte WEBVIEW_URL_TYPE_MORE = 0;// 更多，帮助中心，服务条款等
    public static byte WEBVIEW_URL_TYPE_SUPPORT_BANK = 1;// 支持银行
    /**
     * Range for a verification code's length, 4 to 10, which is wider than the fixed SMS_LENGTH of
     * 6.
     */
    public static final int SMS_LENGTH_MIN = 4;// 验证码最小长度
    public static final int SMS_LENGTH_MAX = 10;// 验证码最大长度
}
