/*
 * Cancel in the bank card action dialog: only closes the dialog.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 银行卡操作: 取消
 */
class CancelActionListener implements View.OnClickListener {

    final BankcardManageActivity activity;

    CancelActionListener(BankcardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThemeHelper.dismissSafely(activity.actionDialog);
    }
}
