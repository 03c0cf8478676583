/*
 * Change reserved mobile number option in the bank card action dialog.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 银行卡操作: 修改预留手机号
 */
class ChangeMobileListener implements View.OnClickListener {

    final BankcardManageActivity activity;

    ChangeMobileListener(BankcardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the change screen opens, so it is not left behind.
        ThemeHelper.dismissSafely(activity.actionDialog);
        activity.openChangeMobile();
    }
}
