/*
 * Copies the agreement checkbox state into whichever activity created the listener.
 */
package com.garlevel.securepay.token.activity;

import android.widget.CompoundButton;

/**
 * 勾选同意协议
 */
class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SignCardActivity signCardActivity;
    final PaySignActivity paySignActivity;

    /**
     * Each constructor sets exactly one of the two activity fields, and onCheckedChanged relies on
     * that.
     */
    AgreementCheckedListener(SignCardActivity activity) {
        this.signCardActivity = activity;
        this.paySignActivity = null;
    }

    AgreementCheckedListener(PaySignActivity activity) {
        this.signCardActivity = null;
        this.paySignActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (signCardActivity != null) {
            signCardActivity.agreementChecked = isChecked;
        } else {
            // Reached only for the PaySignActivity constructor, so paySignActivity is non-null
            // here.
            paySignActivity.agreementChecked = isChecked;
        }
    }
}
