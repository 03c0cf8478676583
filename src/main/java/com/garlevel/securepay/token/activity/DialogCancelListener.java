/*
 * Click handler on PaySignActivity's alert dialog that leaves payment to change the bound phone:
 * it closes the dialog, stops the SMS countdown, and opens ChangeMobBindActivity for a result,
 * passing the current card under the "bankcard" extra.
 */
package com.garlevel.securepay.token.activity;

import android.content.Intent;
import android.view.View;

import com.garlevel.securepay.token.SecurePayConstants;
import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 支付提示框: 修改预留手机号
 */
class DialogCancelListener implements View.OnClickListener {

    final PaySignActivity activity;

    DialogCancelListener(PaySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThemeHelper.dismissSafely(activity.alertDialog);
        activity.stopSmsCountdown();
        Intent intent = new Intent(activity, ChangeMobBindActivity.class);
        intent.putExtra("bankcard", activity.buildBankCard());
        // The outcome returns to PaySignActivity tagged with REQUEST_CODE_MODIFY_BIND_MOB.
        activity.startActivityForResult(intent, SecurePayConstants.REQUEST_CODE_MODIFY_BIND_MOB);
    }
}
