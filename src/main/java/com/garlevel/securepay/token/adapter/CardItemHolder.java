/*
 * View holder for BankCardSelectAdapter rows caching the indicator and label views; the
 * constructor casts the row view, so it must be a CardListItemView.
 */
package com.garlevel.securepay.token.adapter;

import android.view.View;
import android.widget.TextView;

import com.garlevel.securepay.token.ui.CardListItemView;

/**
 * 选卡行的控件
 */
class CardItemHolder {

    final BankCardSelectAdapter adapter;
    final View indicatorView;
    final TextView labelText;

    CardItemHolder(BankCardSelectAdapter adapter, View view) {
        this.adapter = adapter;
        CardListItemView item = (CardListItemView) view;
        indicatorView = item.indicatorView;
        labelText = item.labelText;
    }
}
