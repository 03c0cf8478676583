/*
 * An apply task for ChangeMobBindActivity's SMS code request. On failure it cancels the activity's
 * countdown and shows the server's ret_msg in a one-button dialog, replacing any dialog held in
 * smsReceiver. On success it stores no_agree in activity.agreementNo, or an empty string when the
 * field is absent.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;

import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.task.ApplyTask;
import com.garlevel.securepay.token.util.ThemeHelper;
import com.garlevel.securepay.token.widget.dialog.DialogFactory;

import org.json.JSONObject;

class BindMobileTask extends ApplyTask {

	final ChangeMobBindActivity activity;
	BindMobileTask(ChangeMobBindActivity activity, Context context, String urlStr) {
    	super(context, urlStr);
    	this.activity = activity;
    }
	@Override
    public void onFail(JSONObject jsonObject) {
		activity.cancelCountdown();
        ThemeHelper.dismissSafely(activity.smsReceiver);
        String retMsg = jsonObject.optString("ret_msg");
        activity.smsReceiver = DialogFactory.createOneButtonDialog(activity, retMsg, null, new ApplyFailListener(this));
        activity.smsReceiver.setTitle(UiText.tip);
    }
    @Override
    public void onSuccess(JSONObject jsonObject) {
        String agreementNo = jsonObject.optString("no_agree", "");
        activity.agreementNo = agreementNo;
    }
}
