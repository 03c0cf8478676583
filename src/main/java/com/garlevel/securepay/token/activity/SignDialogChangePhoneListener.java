/*
 * Click handler that closes SignCardActivity's dialog, cancels the countdown and clears
 * codeRequested, so the activity no longer treats a code as requested for the phone being edited.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 签约提示框: 修改手机号, 停止倒计时后重新输入
 */
class SignDialogChangePhoneListener implements View.OnClickListener {

    final SignCardActivity activity;

    SignDialogChangePhoneListener(SignCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThemeHelper.dismissSafely(activity.dialog);
        activity.cancelCountdown();
        activity.codeRequested = false;
    }
}
