/*
 * Reformats ChangeMobBindActivity's mobile field after every edit, keeping the cursor in step.
 * Once the text reaches 13 characters, focus moves to the verify-code field. The submit button's
 * state is refreshed after every edit except an over-long one.
 */
package com.garlevel.securepay.token.activity;

import android.text.Editable;

import com.garlevel.securepay.token.util.CardFormatter;
import com.garlevel.securepay.token.util.FormattedPhone;
import com.garlevel.securepay.token.util.ThemeHelper;
import com.garlevel.securepay.token.widget.SimpleTextWatcher;

class MobileTextWatcher extends SimpleTextWatcher {

	final ChangeMobBindActivity activity;
	MobileTextWatcher(ChangeMobBindActivity activity) {
    	this.activity = activity;
    }
	@Override
    public void afterTextChanged(Editable s) {
        String value = s.toString();
        int beforeLen = 0;
        // Spaces and dashes are stripped only from text longer than 11 characters, and beforeLen
        // becomes the number of characters removed, used to shift the cursor. For example, "138
        // 1234 5678" has 13 characters and strips to 11, giving beforeLen 2. If more than 11
        // characters remain, the edit is left as typed and the method returns before the refresh.
        if (value.length() > 11) {
            beforeLen = value.length();
            value = value.replaceAll(" ", "");
            value = value.replaceAll("-", "");
            int afterLen = value.length();
            beforeLen = beforeLen - afterLen;

            if (value.length() > 11) {
                return;
            }
        }

        // The watcher is detached while the text is replaced; otherwise setText would call
        // afterTextChanged again, recursively.
        activity.etMobile.removeTextChangedListener(this);
        FormattedPhone formatted = new FormattedPhone(value, activity.etMobile.getSelectionStart() - beforeLen);
        CardFormatter.formatPhone(formatted);
        activity.etMobile.setText(formatted.text);
        activity.etMobile.setSelection(formatted.cursor);
        activity.etMobile.addTextChangedListener(this);

        // This check reads the field's current text, after it has been reset above.
        if(!ThemeHelper.isBlank(activity.etMobile.getText().toString())) {
            if (activity.etMobile.getText().length() == 13) {
            	activity.focusView(activity.etVerifyCode);
            }
        }

        activity.refreshSubmitState();
    }
}
