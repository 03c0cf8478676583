/*
 * Submits the auth code once it is fully entered, for whichever BankListDialog or CardVerifyDialog
 * built this listener.
 */
package com.garlevel.securepay.token.widget.dialog;

import com.garlevel.securepay.token.widget.AuthCodeListener;

/**
 * 验证码输满后提交
 */
class AuthCodeInputListener implements AuthCodeListener {

    final BankListDialog bankListDialog;
    final CardVerifyDialog cardVerifyDialog;

    AuthCodeInputListener(BankListDialog owner) {
        this.bankListDialog = owner;
        this.cardVerifyDialog = null;
    }

    AuthCodeInputListener(CardVerifyDialog owner) {
        this.bankListDialog = null;
        this.cardVerifyDialog = owner;
    }

    @Override
    public void onAuthCodeComplete(String code) {
        // Each constructor sets exactly one owner, so a null bank list dialog means the card
        // verify dialog owns this listener.
        if (bankListDialog != null) {
            bankListDialog.onConfirmClick();
        } else {
            cardVerifyDialog.verifyInput();
        }
    }
}
