/*
 * Click handler that reaches the activity through its VerifyCodeTask and passes that activity's
 * smsReceiver to ThemeHelper.dismissSafely.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 修改手机号: 验证失败提示框的确定
 */
class VerifyFailListener implements View.OnClickListener {

    final VerifyCodeTask task;

    VerifyFailListener(VerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        ThemeHelper.dismissSafely(task.activity.smsReceiver);
    }
}
