/*
 * Cancel button of BankListDialog. It dismisses the dialog first, then hands control back to the
 * merchant through returnToMerchant.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

/**
 * 取消支付: 返回商户
 */
class CancelClickListener implements View.OnClickListener {

    final BankListDialog owner;

    CancelClickListener(BankListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        owner.returnToMerchant();
    }
}
