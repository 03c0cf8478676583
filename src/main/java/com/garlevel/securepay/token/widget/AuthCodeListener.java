/*
 * A single callback that receives the completed code as one string.
 */
package com.garlevel.securepay.token.widget;

/**
 * 验证码输满回调
 */
public interface AuthCodeListener {

    void onAuthCodeComplete(String code);
}
