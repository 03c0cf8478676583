/*
 * Confirm button of BankListDialog. The visibility of the SMS hint text is its only sign of
 * whether a code has already been sent.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

/**
 * 确认按钮: 尚未发送验证码时先发起支付(下发验证码), 已发送时提交验证码
 */
class AgreeClickListener implements View.OnClickListener {

    final BankListDialog owner;

    AgreeClickListener(BankListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A hint that is invisible or gone means no code has been sent yet, so the payment request
        // goes first.
        if (owner.smsHintText.getVisibility() != View.VISIBLE) {
            owner.submitPayment();
        } else {
            owner.onConfirmClick();
        }
    }
}
