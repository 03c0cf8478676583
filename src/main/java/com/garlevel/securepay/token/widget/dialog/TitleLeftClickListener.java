/*
 * Left button in the BankListDialog title bar. It starts BankcardManageActivity for a result under
 * REQUEST_CODE_BANK_CARD_MANAGE and leaves the dialog open.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlevel.securepay.token.SecurePayConstants;
import com.garlevel.securepay.token.activity.BankcardManageActivity;

/**
 * 标题栏左侧: 管理已签约银行卡, 结果由宿主界面按 REQUEST_CODE_BANK_CARD_MANAGE 接收
 */
class TitleLeftClickListener implements View.OnClickListener {

    final BankListDialog owner;

    TitleLeftClickListener(BankListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The owner's context must be an Activity, because only an Activity can start another for
        // a result. Any other context makes this cast fail.
        Activity activity = (Activity) owner.context;
        activity.startActivityForResult(new Intent(activity, BankcardManageActivity.class),
                SecurePayConstants.REQUEST_CODE_BANK_CARD_MANAGE);
    }
}
