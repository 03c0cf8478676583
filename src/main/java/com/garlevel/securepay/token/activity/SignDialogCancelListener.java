/*
 * Click handler that only dismisses SignCardActivity's dialog; unlike the change-phone handler it
 * leaves the countdown and codeRequested untouched.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 签约提示框: 取消
 */
class SignDialogCancelListener implements View.OnClickListener {

    final SignCardActivity activity;

    SignDialogCancelListener(SignCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThemeHelper.dismissSafely(activity.dialog);
    }
}
