package com.garlevel.securepay.token.widget;

/**
 * 验证码短信回调
 */
public interface SmsCodeCallback {

    /** 收到验证码 */
    void onCodeReceived(String code);

    /** 从短信内容中提取验证码, 不是验证码短信时返回"" */
    String filterCode(String content);
}
