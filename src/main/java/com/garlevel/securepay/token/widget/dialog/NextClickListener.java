/*
 * Next button of BankListDialog. It submits the entered code through onConfirmClick, the same call
 * made when the code is complete.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

/**
 * 下一步: 提交验证码
 */
class NextClickListener implements View.OnClickListener {

    final BankListDialog owner;

    NextClickListener(BankListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onConfirmClick();
    }
}
