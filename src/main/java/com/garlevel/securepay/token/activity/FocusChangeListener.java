/*
 * Reacts to focus changes on PaySignActivity's card, name and ID fields. layoutListening is true
 * exactly while the card field has focus, and leaving that field runs queryCard on its text.
 * Leaving the name or ID field stores the space-stripped raw value on the activity and shows a
 * masked version from ThemeHelper; focusing the field again restores the stored raw value.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;
import android.widget.EditText;

import com.garlevel.securepay.token.util.ThemeHelper;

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
        if (hasFocus && v == activity.cardNoInput) {
        	activity.layoutListening = true;
        } else if (!hasFocus && v == activity.cardNoInput) {
        	activity.layoutListening = false;
            String cardNo = ((EditText) v).getText().toString();
            activity.queryCard(cardNo);

        } else if (!hasFocus && v == activity.holderNameInput) {
        	// The raw value is saved before the field is overwritten; if the order were reversed,
        	// the masked text would be stored instead.
        	activity.holderName = activity.holderNameInput.getText().toString().replace(" ", "");
            String holderName = ThemeHelper.maskSurname(activity.holderName);
            activity.holderNameInput.setText(holderName);
        } else if (!hasFocus && v == activity.idNoInput) {
        	activity.idNo = activity.idNoInput.getText().toString().replace(" ", "");
            String id = ThemeHelper.maskIdNumber(activity.idNo);
            activity.idNoInput.setText(id);
        } else if (hasFocus && v == activity.holderNameInput) {
        	// Putting the stored raw value back means the user edits unmasked text; the mask is
        	// applied again on the next blur.
        	activity.holderNameInput.setText(activity.holderName);
        } else if (hasFocus && v == activity.idNoInput) {
        	activity.idNoInput.setText(activity.idNo);
        }
    }
}
