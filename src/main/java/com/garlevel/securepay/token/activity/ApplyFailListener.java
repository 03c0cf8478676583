/*
 * OK button of the prompt shown when requesting a code for a mobile number change fails.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 修改手机号: 验证码申请失败提示框的确定
 */
class ApplyFailListener implements View.OnClickListener {

    final BindMobileTask task;

    ApplyFailListener(BindMobileTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // Closes the object held in the task's activity smsReceiver field through
        // ThemeHelper.dismissSafely.
        ThemeHelper.dismissSafely(task.activity.smsReceiver);
    }
}
