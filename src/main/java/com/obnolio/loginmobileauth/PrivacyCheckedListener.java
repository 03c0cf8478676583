/*
 * Swaps a check box's background between the checked and unchecked drawables named in the
 * activity's UI config whenever its checked state changes.
 */
package com.obnolio.loginmobileauth;

import android.widget.CompoundButton;

import com.obnolio.loginmobileauth.Utils.ResourceUtils;

/**
 * 描述：协议勾选框，按勾选状态切换图标
 */
class PrivacyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final AspLoginActivity activity;

    PrivacyCheckedListener(AspLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // Configured names are resolved by name; if reading the config or the lookup throws,
            // including for a missing drawable, the built-in check images are used instead.
            buttonView.setBackgroundResource(ResourceUtils.getDrawableId(activity, isChecked
                    ? activity.getUiConfig().getCheckedImgPath() : activity.getUiConfig().getUncheckedImgPath()));
        } catch (Exception ex) {
            buttonView.setBackgroundResource(ResourceUtils.getDrawableId(activity, isChecked
                    ? "umcsdk_check_image" : "umcsdk_uncheck_image"));
        }
    }
}
