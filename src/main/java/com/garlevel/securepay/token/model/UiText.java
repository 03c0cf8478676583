/*
 * Collects the dialog, progress, card, payment-mode and validation texts shown by the payment
 * screens, along with the format patterns that build card labels, SMS notices and help titles
 * through String.format.
 */
package com.garlevel.securepay.token.model;

/**
 * 界面文字
 */
public final class UiText {

    private UiText() {
    }

    /**
     * Progress messages shown while a request is running.
     */
    public static final String paymentInit = "支付初始化中...";
    public static final String signInit = "签约初始化中...";
    public static final String paying = "支付中...";
    public static final String loading = "加载中...";
    public static final String unbinding = "解绑中...";

    public static final String ok = "确定";
    public static final String cancel = "取消";
    public static final String tip = "提示";
    public static final String more = "更多";
    public static final String unbind = "解除绑定";
    public static final String changePhone = "修改手机号";
    public static final String selectDate = "选择日期";
    public static final String selectCardAction = "请选择操作";
    public static final String confirmUnbind = "确定解除绑定该银行卡？";
    public static final String myBankCards = "我的银行卡";
    public static final String supportedBanks = "支持银行";
    public static final String serviceAgreement = "服务协议";
    public static final String agreeServiceAgreement = "同意《服务协议》";
    public static final String selectOtherCard = "使用其他银行卡";
    public static final String creditCard = "信用卡";
    public static final String debitCard = "借记卡";

    /**
     * Display names of the payment modes.
     */
    public static final String quickPay = "快捷支付";
    public static final String authPay = "认证支付";
    public static final String newAuthPay = "账户认证支付";
    public static final String bankCardPay = "银行卡支付";

    /**
     * Validation and result messages shown after user input.
     */
    public static final String invalidPhone = "请输入正确的手机号";
    public static final String invalidSmsCode = "请输入正确的短信验证码";
    public static final String invalidIdExpiry = "请输入正确的证件有效期";
    public static final String changePhoneSuccess = "预留手机号修改成功";

    /** 卡类型名称、银行名称、卡号后四位 */
    public static final String cardLabelFormat = "%2$s%1$s(尾号%3$s)";
    /**
     * Each pattern on this and the next four lines takes one %s argument. For example,
     * tailNumberFormat with "1234" gives "尾号1234".
     */
    public static final String tailNumberFormat = "尾号%s";
    public static final String payAmountLabel = "支付金额: %s";
    public static final String smsSentFormat2 = "验证码已发送至手机%s";
    public static final String smsConfirmNotice = "请输入发送至手机%s的短信验证码";
    public static final String supportedBanksFormat = "支持银行: %s>>";
    /** 月、年 */
    public static final String expiryFormat = "%1$s月/%2$s年";
    /**
     * %02d needs an integer and pads it to two digits, so 3 becomes "03月". Passing a String throws
     * IllegalFormatConversionException.
     */
    public static final String monthFormat = "%02d月";

    /**
     * Each help title takes one %s argument and is paired with the notes text that follows it.
     */
    public static final String cardNoHelpFormat = "持卡人说明(%s)";
    public static final String holderNotes = "为保障资金安全，只能绑定持卡人本人的银行卡。";
    public static final String idExpiryPrompt = "证件有效期说明(%s)";
    public static final String idExpiryNotes = "请填写身份证背面的有效期截止日期，长期有效请勾选“长期”。";
    public static final String expiryHelpText = "信用卡有效期说明(%s)";
    public static final String expiryNotes = "有效期印在信用卡正面，格式为月/年。";
    public static final String cvvHelpText = "CVV2说明(%s)";
    public static final String cvvNotes = "CVV2是信用卡背面签名栏后的三位数字。";
}
