/*
 * Callback held by ActivityUtils that closes its AspLoginActivity through closeActivity.
 * OperatorSdkHelper.quitAuthActivity fires it.
 */
package com.obnolio.loginmobileauth;

import com.obnolio.loginmobileauth.Utils.ActivityUtils;

/**
 * 描述：登记到 ActivityUtils，供 quitAuthActivity 关闭授权页
 */
class ActivityViewRegistrar implements ActivityUtils.ViewCallback {
    private final AspLoginActivity activity;

    ActivityViewRegistrar(AspLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.closeActivity();
    }
}
