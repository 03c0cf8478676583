/*
 * Verify button of CardVerifyDialog. It calls verifyInput, the same step AuthCodeInputListener
 * takes when the code is complete.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

/**
 * 签约验证: 提交验证码
 */
class VerifyButtonListener implements View.OnClickListener {

    final CardVerifyDialog owner;

    VerifyButtonListener(CardVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.verifyInput();
    }
}
