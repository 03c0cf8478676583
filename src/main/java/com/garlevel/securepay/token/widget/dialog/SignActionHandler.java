/*
 * Reacts to choices made in the card list of a BankListDialog. Picking a different card displays
 * it and halts the countdown, and adding a card stops the countdown and opens PaySignActivity.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Intent;

import com.garlevel.securepay.token.activity.PaySignActivity;
import com.garlevel.securepay.token.model.BankCard;

class SignActionHandler implements SignDialogListener {

    final BankListDialog owner;

    SignActionHandler(BankListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCardSelected(BankCard card) {
        // Compares by reference, so picking the object that is already selected does nothing.
        if (owner.selectedCard != card) {
            owner.showCard(card);
            owner.stopVerifierAndHide();
        }
    }

    @Override
    public void onAddCard() {
        owner.stopVerifier();
        Intent intent = new Intent(owner.context, PaySignActivity.class);
        owner.context.startActivity(intent);
    }
}
