/*
 * Close button in the BankListDialog title bar. It dismisses the dialog, then returns to the
 * merchant, just as CancelClickListener does.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

/**
 * 标题栏关闭: 取消支付, 返回商户
 */
class TitleRightClickListener implements View.OnClickListener {

    final BankListDialog owner;

    TitleRightClickListener(BankListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        owner.returnToMerchant();
    }
}
