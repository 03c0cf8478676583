/*
 * Click handler that forwards each click straight to ChangeMobBindActivity.submitVerifyCode, with
 * no checks of its own.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

/**
 * 修改手机号: 提交验证码(btnSendCode 随手机号与验证码输入启用)
 */
class SendCodeClickListener implements View.OnClickListener {

    final ChangeMobBindActivity activity;

    SendCodeClickListener(ChangeMobBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitVerifyCode();
    }
}
