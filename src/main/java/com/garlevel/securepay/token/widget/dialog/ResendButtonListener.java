/*
 * Resend button of CardVerifyDialog. It asks the owner for a new SMS code through requestAuthCode.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

/**
 * 签约验证: 重新获取验证码
 */
class ResendButtonListener implements View.OnClickListener {

    final CardVerifyDialog owner;

    ResendButtonListener(CardVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.requestAuthCode();
    }
}
