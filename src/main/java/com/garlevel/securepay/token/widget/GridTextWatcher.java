/*
 * Redraws the owning GridEditText after each edit so that its cells match the current text.
 */
package com.garlevel.securepay.token.widget;

import android.text.Editable;

/**
 * 格子验证码输入: 重绘格子, 输满时回调
 */
class GridTextWatcher extends SimpleTextWatcher {

    final GridEditText owner;

    GridTextWatcher(GridEditText owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.invalidate();
        // Reports the code only when cell mode is on, a listener is set and the length equals the
        // grid count exactly, for example 6 characters in 6 cells.
        if (owner.cellMode && owner.authCodeListener != null && s.length() == owner.getGridCount()) {
            owner.authCodeListener.onAuthCodeComplete(s.toString());
        }
    }
}
