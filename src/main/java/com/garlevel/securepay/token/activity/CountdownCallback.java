/*
 * Drives PaySignActivity's payButton from a countdown: each tick disables it and shows the seconds
 * left, and the finish enables it again with the request-code label.
 */
package com.garlevel.securepay.token.activity;

import com.garlevel.securepay.token.model.Strings;
import com.garlevel.securepay.token.widget.CountdownListener;

/**
 * 支付验证码倒计时: 倒计时中获取验证码按钮不可点
 */
class CountdownCallback implements CountdownListener {

    final PaySignActivity activity;

    CountdownCallback(PaySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long secondsLeft) {
        // Disabled on every tick, not only the first, so the button stays locked for the whole
        // countdown; a tick of 42 shows "42秒".
        activity.payButton.setEnabled(false);
        activity.payButton.setText(secondsLeft + "秒");
    }

    @Override
    public void onFinish() {
        activity.payButton.setEnabled(true);
        activity.payButton.setText(Strings.REQUEST_CODE);
    }
}
