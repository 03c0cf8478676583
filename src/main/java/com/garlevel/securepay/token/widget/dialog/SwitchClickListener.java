/*
 * Get or resend code button of BankListDialog. It calls submitPayment, the same request
 * AgreeClickListener makes before a code is sent.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

/**
 * 获取(重发)验证码: 发起支付请求
 */
class SwitchClickListener implements View.OnClickListener {

    final BankListDialog owner;

    SwitchClickListener(BankListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submitPayment();
    }
}
