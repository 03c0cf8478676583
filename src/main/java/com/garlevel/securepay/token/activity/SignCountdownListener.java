/*
 * Drives SignCardActivity's btnGetCode from a countdown: each tick disables it and shows the
 * seconds left, so 5 gives "5秒", and the finish enables it again with the request-code label.
 */
package com.garlevel.securepay.token.activity;

import com.garlevel.securepay.token.model.Strings;
import com.garlevel.securepay.token.widget.CountdownListener;

/**
 * 签约验证码倒计时: 倒计时中获取验证码按钮不可点
 */
class SignCountdownListener implements CountdownListener {

    final SignCardActivity activity;

    SignCountdownListener(SignCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long secondsLeft) {
        activity.btnGetCode.setEnabled(false);
        activity.btnGetCode.setText(secondsLeft + "秒");
    }

    @Override
    public void onFinish() {
        activity.btnGetCode.setEnabled(true);
        activity.btnGetCode.setText(Strings.REQUEST_CODE);
    }
}
