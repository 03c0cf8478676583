/*
 * Click handler that only passes PaySignActivity's alertDialog to ThemeHelper.dismissSafely; the
 * countdown and form are left as they are.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 支付提示框: 取消
 */
class DialogConfirmListener implements View.OnClickListener {

    final PaySignActivity activity;

    DialogConfirmListener(PaySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThemeHelper.dismissSafely(activity.alertDialog);
    }
}
