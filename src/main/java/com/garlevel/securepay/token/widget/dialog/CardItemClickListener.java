/*
 * Handles a row tap in BankSelectDialog. It closes the dialog, then passes the choice to the
 * owner's SignDialogListener.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.garlevel.securepay.token.model.BankCard;

/**
 * 选卡对话框: 点击一行
 */
class CardItemClickListener implements AdapterView.OnItemClickListener {

    final BankSelectDialog owner;

    CardItemClickListener(BankSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.dismiss();
        BankCard card = owner.adapter.getCardAt(position);
        // A position that the adapter maps to no card calls onAddCard instead of onCardSelected.
        if (card != null) {
            owner.listener.onCardSelected(card);
        } else {
            owner.listener.onAddCard();
        }
    }
}
