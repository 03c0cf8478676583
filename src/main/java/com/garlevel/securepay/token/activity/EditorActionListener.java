/*
 * Runs PaySignActivity.queryCard on the field's current text when the keyboard's Done or Next
 * action fires. Done returns true to consume the action, while Next returns false so the system
 * still performs its default handling; other actions are ignored.
 */
package com.garlevel.securepay.token.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

	final PaySignActivity activity;
	EditorActionListener(PaySignActivity activity) {
    	this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int inputType, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE == inputType) {
            activity.queryCard(v.getText().toString());
            return true;
        } else if (EditorInfo.IME_ACTION_NEXT == inputType) {
        	activity.queryCard(v.getText().toString());
        	return false;
        }
        return false;
    }
}
