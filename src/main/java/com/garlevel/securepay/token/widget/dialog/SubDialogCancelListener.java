/*
 * Cancel button of the prompt shown over CardVerifyDialog. It closes the owner's subDialog through
 * ThemeHelper.dismissSafely and leaves CardVerifyDialog open.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 签约验证提示框: 取消
 */
class SubDialogCancelListener implements View.OnClickListener {

    final CardVerifyDialog owner;

    SubDialogCancelListener(CardVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ThemeHelper.dismissSafely(owner.subDialog);
    }
}
