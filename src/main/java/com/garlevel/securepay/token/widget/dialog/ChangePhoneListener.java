/*
 * Opens ChangeMobBindActivity so the phone number bound to a card can be changed, from either
 * BankListDialog or CardVerifyDialog. It first closes that owner's open prompt. It then takes the
 * card: the bank list's selectedCard, or the one built by the verify dialog's buildBankCard. The
 * activity starts for a result under REQUEST_CODE_MODIFY_BIND_MOB, and the host screen receives
 * that result.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlevel.securepay.token.SecurePayConstants;
import com.garlevel.securepay.token.activity.ChangeMobBindActivity;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 提示框: 修改预留手机号, 结果由宿主界面按 REQUEST_CODE_MODIFY_BIND_MOB 接收
 */
class ChangePhoneListener implements View.OnClickListener {

    final BankListDialog bankListDialog;
    final CardVerifyDialog cardVerifyDialog;

    ChangePhoneListener(BankListDialog owner) {
        this.bankListDialog = owner;
        this.cardVerifyDialog = null;
    }

    ChangePhoneListener(CardVerifyDialog owner) {
        this.bankListDialog = null;
        this.cardVerifyDialog = owner;
    }

    @Override
    public void onClick(View v) {
        BankCard card;
        Activity activity;
        // Each constructor sets exactly one owner. The owner's context must be an Activity,
        // because the cast fails otherwise and startActivityForResult needs an Activity.
        if (bankListDialog != null) {
            ThemeHelper.dismissSafely(bankListDialog.pendingDialog);
            card = bankListDialog.selectedCard;
            activity = (Activity) bankListDialog.context;
        } else {
            ThemeHelper.dismissSafely(cardVerifyDialog.subDialog);
            card = cardVerifyDialog.buildBankCard();
            activity = (Activity) cardVerifyDialog.context;
        }
        Intent intent = new Intent(activity, ChangeMobBindActivity.class);
        intent.putExtra("bankcard", card);
        activity.startActivityForResult(intent, SecurePayConstants.REQUEST_CODE_MODIFY_BIND_MOB);
    }
}
