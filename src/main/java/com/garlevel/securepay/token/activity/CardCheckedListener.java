/*
 * Toggles the ID validity field between the fixed text "长期" and free editing.
 */
package com.garlevel.securepay.token.activity;

import android.widget.CompoundButton;

/**
 * 证件长期有效: 勾选后有效期填"长期"且不可编辑
 */
class CardCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PaySignActivity activity;

    CardCheckedListener(PaySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking clears the field, so any date typed before checking is lost.
        activity.validityInput.setText(isChecked ? "长期" : "");
        activity.validityInput.setEnabled(!isChecked);
    }
}
