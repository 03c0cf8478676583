/*
 * Text watcher that cuts the validity input down to 8 characters unless the whole text is exactly
 * "长期".
 */
package com.garlevel.securepay.token.activity;

import android.text.Editable;

import com.garlevel.securepay.token.widget.SimpleTextWatcher;

/**
 * 证件有效期输入: 日期最多8位(yyyyMMdd)
 */
class ValidityTextWatcher extends SimpleTextWatcher {

    final PaySignActivity activity;

    ValidityTextWatcher(PaySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With "123456789" the length is 9, so index 8 onward is deleted, leaving "12345678".
        if (!"长期".equals(s.toString()) && s.length() > 8) {
            s.delete(8, s.length());
        }
    }
}
