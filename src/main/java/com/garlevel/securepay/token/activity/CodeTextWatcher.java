/*
 * Refreshes the verification code screen's button state on every code edit.
 */
package com.garlevel.securepay.token.activity;

import android.text.Editable;

import com.garlevel.securepay.token.widget.SimpleTextWatcher;

/**
 * 修改手机号: 验证码输入后刷新确定按钮
 */
class CodeTextWatcher extends SimpleTextWatcher {

    final ChangeMobBindActivity activity;

    CodeTextWatcher(ChangeMobBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.refreshSendCodeState();
    }
}
