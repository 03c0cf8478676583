/*
 * Runs when BankListDialog is cancelled, for example by the back key. It returns control to the
 * merchant without a separate dismiss call.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.DialogInterface;

/**
 * 返回键取消对话框: 返回商户
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {

    final BankListDialog owner;

    DialogCancelListener(BankListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.returnToMerchant();
    }
}
