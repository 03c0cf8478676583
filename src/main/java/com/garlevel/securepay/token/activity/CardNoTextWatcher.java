/*
 * Keeps the card number input grouped in fours while typing and keeps the cursor in place. The
 * formatter works on a FormattedPhone holding the text and cursor, and the results are read back
 * from it.
 */
package com.garlevel.securepay.token.activity;

import android.text.Editable;

import com.garlevel.securepay.token.util.CardFormatter;
import com.garlevel.securepay.token.util.FormattedPhone;
import com.garlevel.securepay.token.widget.SimpleTextWatcher;

/**
 * 银行卡号输入: 每4位空一格
 */
class CardNoTextWatcher extends SimpleTextWatcher {

    final PaySignActivity activity;

    CardNoTextWatcher(PaySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher detaches itself first, because setText below would otherwise call
        // afterTextChanged again and recurse.
        activity.cardNoInput.removeTextChangedListener(this);
        FormattedPhone formatted = new FormattedPhone(s.toString(), activity.cardNoInput.getSelectionStart());
        CardFormatter.formatBankCard(formatted);
        // Text is replaced only when formatting changed it, which avoids needless cursor jumps.
        if (!formatted.text.equals(s.toString())) {
            activity.cardNoInput.setText(formatted.text);
            // The cursor is clamped so that it never passes the end of the new text.
            activity.cardNoInput.setSelection(Math.min(formatted.cursor, formatted.text.length()));
        }
        activity.cardNoInput.addTextChangedListener(this);
    }
}
