/*
 * Callbacks for a countdown: repeated ticks carrying the whole seconds left, then a finish.
 */
package com.garlevel.securepay.token.widget;

/**
 * 短信验证码倒计时回调
 */
public interface CountdownListener {

    /** 剩余秒数 */
    void onTick(long secondsLeft);

    void onFinish();
}
