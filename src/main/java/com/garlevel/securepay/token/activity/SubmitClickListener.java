/*
 * Click handler that forwards each click straight to ChangeMobBindActivity.sendBindMobile, with no
 * checks of its own.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

/**
 * 修改手机号: 获取验证码(btnSubmit 随倒计时与手机号输入启用)
 */
class SubmitClickListener implements View.OnClickListener {

    final ChangeMobBindActivity activity;

    SubmitClickListener(ChangeMobBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendBindMobile();
    }
}
