/*
 * Back button of BankListDialog. It stops the verifier and hides it through the owner, then
 * empties the auth code field.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

/**
 * 返回: 停止倒计时, 清空已输入的验证码
 */
class BackClickListener implements View.OnClickListener {

    final BankListDialog owner;

    BackClickListener(BankListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.stopVerifierAndHide();
        owner.authCodeInput.setText("");
    }
}
