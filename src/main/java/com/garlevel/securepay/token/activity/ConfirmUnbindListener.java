/*
 * Confirms unbinding the card captured when the listener was built.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 确认解绑
 */
class ConfirmUnbindListener implements View.OnClickListener {

    final BankcardManageActivity activity;
    final BankCard card;

    ConfirmUnbindListener(BankcardManageActivity activity, BankCard card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // The activity's loadingDialog is closed first, then the unbind request is sent for this
        // card.
        ThemeHelper.dismissSafely(activity.loadingDialog);
        activity.requestUnbind(card);
    }
}
