/*
 * Drives ChangeMobBindActivity's btnSubmit from a countdown: ticks lock the button and show the
 * seconds left, and the finish resets the label and leaves the enabled state to the activity.
 */
package com.garlevel.securepay.token.activity;

import com.garlevel.securepay.token.model.Strings;
import com.garlevel.securepay.token.widget.CountdownListener;

/**
 * 修改手机号验证码倒计时: 结束后按手机号输入恢复获取验证码按钮
 */
class CountdownCallback2 implements CountdownListener {

    final ChangeMobBindActivity activity;

    CountdownCallback2(ChangeMobBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long secondsLeft) {
        activity.btnSubmit.setEnabled(false);
        activity.btnSubmit.setText(secondsLeft + "秒");
    }

    @Override
    public void onFinish() {
        // Unlike the other countdowns, enabled is not set here; refreshSubmitState is called after
        // the label reset to decide it.
        activity.btnSubmit.setText(Strings.REQUEST_CODE);
        activity.refreshSubmitState();
    }
}
