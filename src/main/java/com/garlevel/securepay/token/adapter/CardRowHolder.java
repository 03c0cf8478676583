/*
 * View holder for a BankCardAdapter card row caching its name, tail number and status views; the
 * view passed in must be a CardRowView or the cast throws.
 */
package com.garlevel.securepay.token.adapter;

import android.view.View;
import android.widget.TextView;

import com.garlevel.securepay.token.ui.CardRowView;

/**
 * 银行卡行的控件
 */
class CardRowHolder {

    final BankCardAdapter adapter;
    final TextView nameText;
    final TextView tailNumberText;
    final View statusView;

    CardRowHolder(BankCardAdapter adapter, View view) {
        this.adapter = adapter;
        CardRowView row = (CardRowView) view;
        nameText = row.nameText;
        tailNumberText = row.tailNumberText;
        statusView = row.statusView;
    }
}
