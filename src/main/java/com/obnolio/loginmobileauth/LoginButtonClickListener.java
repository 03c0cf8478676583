/*
 * Login button handler for AspLoginActivity. Every click calls startLogin.
 */
package com.obnolio.loginmobileauth;

import android.view.View;

/**
 * 描述：授权页登录按钮
 */
class LoginButtonClickListener implements View.OnClickListener {
    private final AspLoginActivity activity;

    LoginButtonClickListener(AspLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startLogin();
    }
}
