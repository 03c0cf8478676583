package com.garlevel.securepay.token.widget.dialog;

import com.garlevel.securepay.token.model.BankCard;

/**
 * 选卡对话框的选择回调
 */
interface SignDialogListener {

    /** 选择了已签约卡 */
    void onCardSelected(BankCard card);

    /** 选择使用其他银行卡 */
    void onAddCard();
}
