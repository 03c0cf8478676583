/*
 * A verify-code task for ChangeMobBindActivity. On failure it replaces any dialog held in
 * smsReceiver with a one-button dialog showing the server's ret_msg. On success it stores the
 * space-stripped mobile on the activity's bankCard and passes the session card list and that card
 * to updateCards. It then returns the number to the caller as the bind_mob extra with RESULT_OK
 * and finishes.
 */
package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.task.VerifyTask;
import com.garlevel.securepay.token.util.ThemeHelper;
import com.garlevel.securepay.token.widget.dialog.DialogFactory;

import java.util.List;

import org.json.JSONObject;

class VerifyCodeTask extends VerifyTask {

	final ChangeMobBindActivity activity;
	VerifyCodeTask(ChangeMobBindActivity activity, Context context, String urlStr) {
    	super(context, urlStr);
    	this.activity = activity;
    }
	@Override
    public void onFail(JSONObject jsonObject) {
        // The previous dialog is dismissed before the field is reused, so only one stays on
        // screen.
        ThemeHelper.dismissSafely(activity.smsReceiver);
        String retMsg = jsonObject.optString("ret_msg");

        activity.smsReceiver = DialogFactory.createOneButtonDialog(activity, retMsg, null, new VerifyFailListener(this));
        activity.smsReceiver.setTitle(UiText.tip);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The number is read from the field when the response arrives, not when the request was
        // sent.
        String mobNo = activity.etMobile.getText().toString().replace(" ", "");
        ThemeHelper.showToast(activity, UiText.changePhoneSuccess, Toast.LENGTH_LONG);
        activity.bankCard.setBindMobile(mobNo);
        List<BankCard> bankCards = PaymentSession.getBankCards();
        activity.updateBindMobile(bankCards, activity.bankCard);
        Intent intent = new Intent();
        intent.putExtra("bind_mob", mobNo);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
