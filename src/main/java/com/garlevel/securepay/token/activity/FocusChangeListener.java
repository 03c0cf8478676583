/*
 * Reacts to focus changes on PaySignActivity's card, name and ID fields. layoutListening is true
 * exactly while the card field has focus, and leaving that field runs queryCard on its text.
 * Leaving the name or ID field stores the space-stripped raw value on the activity and shows a
 * masked version from DateUtil; focusing the field again restores the stored raw value.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;
import android.widget.EditText;

import com.garlevel.securepay.token.util.DateUtil;

/**
 * edit获取焦点检查卡号
 */
class FocusChangeListener implements View.OnFocusChangeListener {
   
	final PaySignActivity activity;
	FocusChangeListener(PaySignActivity activity) {
    	this.activity = activity;
    }
	@Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v == activity.etCardNo) {
        	activity.layoutListening = true;
        } else if (!hasFocus && v == activity.etCardNo) {
        	activity.layoutListening = false;
            String cardNo = ((EditText) v).getText().toString();
            activity.queryCard(cardNo);

        } else if (!hasFocus && v == activity.etAcctName) {
        	// The raw value is saved before the field is overwritten; if the order were reversed,
        	// the masked text would be stored instead.
        	activity.acctName = activity.etAcctName.getText().toString().replace(" ", "");
            String holderName = DateUtil.maskName(activity.acctName);
            activity.etAcctName.setText(holderName);
        } else if (!hasFocus && v == activity.etIdNo) {
        	activity.idNo = activity.etIdNo.getText().toString().replace(" ", "");
            String id = DateUtil.maskIdNo(activity.idNo);
            activity.etIdNo.setText(id);
        } else if (hasFocus && v == activity.etAcctName) {
        	// Putting the stored raw value back means the user edits unmasked text; the mask is
        	// applied again on the next blur.
        	activity.etAcctName.setText(activity.acctName);
        } else if (hasFocus && v == activity.etIdNo) {
        	activity.etIdNo.setText(activity.idNo);
        }
    }
}
