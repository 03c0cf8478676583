/*
 * One row of BankCardAdapter's list, holding either a section title or a card; both are final and
 * set once in the constructor.
 */
package com.garlevel.securepay.token.adapter;

import com.garlevel.securepay.token.model.BankCard;

/**
 * 银行卡列表的一行: 标题非空为分组标题, 否则为一张卡
 */
public class CardListItem {

    final BankCardAdapter adapter;
    public final String title;
    public final BankCard card;

    CardListItem(BankCardAdapter adapter, String title, BankCard card) {
        this.adapter = adapter;
        this.title = title;
        this.card = card;
    }
}
