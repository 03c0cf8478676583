/*
 * Runs when CardVerifyDialog is cancelled, for example by the back key. It reports cancellation
 * through returnCancelled without another dismiss.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.DialogInterface;

/**
 * 返回键取消签约验证: 返回商户
 */
class VerifyCancelListener implements DialogInterface.OnCancelListener {

    final CardVerifyDialog owner;

    VerifyCancelListener(CardVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.returnCancelled();
    }
}
