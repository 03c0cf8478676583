package com.garlevel.securepay.token.widget;

import android.text.TextUtils;

class SmsCodeFiller implements SmsCodeCallback {
    final AutoCodeEditText owner;

    SmsCodeFiller(AutoCodeEditText view) {
        owner = view;
    }

    @Override
    public void onCodeReceived(String content) {
        if (TextUtils.isEmpty(owner.getText().toString().trim())) {
            owner.setText(content);
        }
    }

    @Override
    public String filterCode(String code) {
        return owner.extractCode(code);
    }
}
