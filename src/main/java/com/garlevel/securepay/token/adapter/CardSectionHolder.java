/*
 * View holder for a BankCardAdapter section header caching its title view; the view must be a
 * SectionHeaderView or the cast throws ClassCastException.
 */
package com.garlevel.securepay.token.adapter;

import android.view.View;
import android.widget.TextView;

import com.garlevel.securepay.token.ui.SectionHeaderView;

/**
 * 分组标题行的控件
 */
class CardSectionHolder {

    final BankCardAdapter adapter;
    final TextView titleText;

    CardSectionHolder(BankCardAdapter adapter, View view) {
        this.adapter = adapter;
        titleText = ((SectionHeaderView) view).titleText;
    }
}
