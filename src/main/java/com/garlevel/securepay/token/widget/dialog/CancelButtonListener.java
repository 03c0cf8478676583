/*
 * Cancel button of CardVerifyDialog. It dismisses the dialog first, then reports cancellation
 * through returnCancelled.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

/**
 * 签约验证: 取消, 返回商户
 */
class CancelButtonListener implements View.OnClickListener {

    final CardVerifyDialog owner;

    CancelButtonListener(CardVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        owner.returnCancelled();
    }
}
