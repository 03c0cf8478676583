/*
 * Close icon in the CardVerifyDialog title bar. It dismisses the dialog, then reports cancellation
 * through returnCancelled, as the cancel button does.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

/**
 * 签约验证标题栏关闭: 返回商户
 */
class RightIconClickListener implements View.OnClickListener {

    final CardVerifyDialog owner;

    RightIconClickListener(CardVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        owner.returnCancelled();
    }
}
