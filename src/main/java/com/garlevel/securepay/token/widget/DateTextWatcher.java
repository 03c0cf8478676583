/*
 * Clears any error shown on the owning DateEditText after every text change, whatever the new
 * content is.
 */
package com.garlevel.securepay.token.widget;

import android.text.Editable;

/**
 * 有效期变化后清除错误提示
 */
class DateTextWatcher extends SimpleTextWatcher {

    final DateEditText owner;

    DateTextWatcher(DateEditText owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.setError(null);
    }
}
