/*
 * Card picker dialog. A ListView backed by BankCardSelectAdapter shows the given cards, and a row
 * click goes through CardItemClickListener to the SignDialogListener.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.widget.ListView;

import com.garlevel.securepay.token.adapter.BankCardSelectAdapter;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.UiText;

import java.util.List;

/**
 * 选卡对话框: 已签约卡列表, 末行为使用其他银行卡
 */
class BankSelectDialog extends CustomDialog {

    /**
     * Kept as a field so that CardItemClickListener can turn a clicked position back into a card.
     */
    final BankCardSelectAdapter adapter;
    /**
     * Receives the outcome of a row click, either a chosen card or a request to add a card.
     */
    final SignDialogListener listener;

    BankSelectDialog(Context context, List<BankCard> cards, SignDialogListener listener) {
        super(context);
        this.listener = listener;
        adapter = new BankCardSelectAdapter(context);
        adapter.setCards(cards);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new CardItemClickListener(this));
        setTitle(UiText.selectCardAction);
        setBody(list);
    }
}
