/*
 * Network task that unbinds one card, passing "bankcardunbind" to the base task. On success it
 * removes the card from PaymentSession's shared list and asks the activity to reload its cards.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.net.BaseNetworkTask;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 解绑银行卡: 成功后从会话的已签约卡中移除并刷新列表
 */
class UnbindCardTask extends BaseNetworkTask {

    final BankcardManageActivity activity;
    final BankCard card;

    UnbindCardTask(BankcardManageActivity activity, Context context, String message, BankCard card) {
        super(context, message, "bankcardunbind");
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        List<BankCard> cards = PaymentSession.getBankCards();
        // The list is null before PaymentSession.parse or after clear; loadCards runs either way.
        if (cards != null) {
            // Iterator.remove lets entries drop mid-loop; every card with a matching agreementNo
            // goes, not only the first.
            Iterator<BankCard> it = cards.iterator();
            while (it.hasNext()) {
                if (it.next().getAgreementNo().equals(card.getAgreementNo())) {
                    it.remove();
                }
            }
        }
        activity.loadCards();
    }
}
