/*
 * Opens the expiry date picker of the owning DateEditText each time the field gains focus. Losing
 * focus does nothing.
 */
package com.garlevel.securepay.token.widget;

import android.view.View;

/**
 * 有效期输入获得焦点时弹出日期选择
 */
class DateFocusChangeListener implements View.OnFocusChangeListener {

    final DateEditText owner;

    DateFocusChangeListener(DateEditText owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.showPicker();
        }
    }
}
