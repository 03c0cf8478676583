/*
 * Cancel button of the prompt shown over BankListDialog. It closes the owner's pendingDialog
 * through ThemeHelper.dismissSafely and leaves the main dialog open.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 提示框: 取消
 */
class CancelRetryListener implements View.OnClickListener {

    final BankListDialog owner;

    CancelRetryListener(BankListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ThemeHelper.dismissSafely(owner.pendingDialog);
    }
}
