/*
 * Handles the results of the sign request sent by BankListDialog.submitPayment and updates that
 * dialog's package-visible views and countdown. A failure stops the countdown, and return code
 * "1144" brings up a retry prompt. When the SMS is sent, the hint shows the masked phone number.
 * On success, the merchant is notified.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.view.View;

import java.util.Locale;

import org.json.JSONObject;

import com.garlevel.securepay.token.net.BaseNetworkTask;
import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.util.ThemeHelper;

class BankCardSignTask extends BaseNetworkTask {

    final BankListDialog owner;

    BankCardSignTask(BankListDialog owner, Context context, String message) {
        super(context, message);
        this.owner = owner;
    }

    @Override
    public void onFail(JSONObject response) {
        super.onFail(response);
        owner.stopVerifier(); // Stop countdown.
        // mReturnMerchant is inherited from BaseNetworkTask. The retry prompt appears only while
        // it is false and ret_code is "1144".
        if (!mReturnMerchant && "1144".equals(response.optString("ret_code"))) {
            String message = response.optString("ret_msg");
            owner.retryWithMessage(message);
        }
    }

    @Override
    public void onSendSms(JSONObject response) {
        super.onSendSms(response);
        owner.smsHintText.setVisibility(View.VISIBLE);
        // Uses the selected card's bind mobile, which updatePhone may have changed, and falls back
        // to the session's getMerchantName() value.
        String maskedPhone = owner.selectedCard != null ? owner.selectedCard.getBindMobile() : PaymentSession.getUserPhone();
        maskedPhone = ThemeHelper.maskPhone(maskedPhone);
        owner.smsHintText.setText(String.format(Locale.getDefault(), UiText.smsSentFormat2, maskedPhone));
        // For payType "1" the card-only layout had no code input, so it is opened here.
        // switchButton is hidden again after updateButtons, and the countdown starts.
        if (owner.payType.equals("1")) {
            owner.bindLayout.setVisibility(View.VISIBLE);
            owner.updateButtons();
            owner.switchButton.setVisibility(View.GONE);
            if (owner.verifyController != null) {
                owner.verifyController.setCountdownListener(owner.verifyListener);
                owner.verifyController.start();
            }
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        returnMerchantPayNotify(response);
    }
}
