package com.garlevel.securepay.token.widget;

import android.text.Editable;

import com.garlevel.securepay.token.util.CardFormatter;
import com.garlevel.securepay.token.util.FormattedPhone;

class PhoneNumberWatcher extends SimpleTextWatcher {

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        int space = 0;
        if (input.length() > 11) {
            space = input.length();
            input = input.replaceAll(" ", "");
            input = input.replaceAll("-", "");
            space -= input.length();
            if (input.length() > 11) {
                return;
            }
        }

        editText.removeTextChangedListener(this);
        FormattedPhone phone = new FormattedPhone(input,
            editText.getSelectionStart() - space);
        CardFormatter.formatPhone(phone);
        editText.setText(phone.text);
        editText.setSelection(phone.cursor);
        editText.addTextChangedListener(this);
    }

    private PhoneEditText editText;
    final PhoneEditText outer;
    public PhoneNumberWatcher(final PhoneEditText pet, PhoneEditText editText) {
        super();
        outer = pet;
        this.editText = editText;
    }

}
