/*
 * Click handler for a custom view on the login screen. It logs the view's key and passes the
 * click, together with the activity, to the view's CustomViewInterface.
 */
package com.obnolio.loginmobileauth;

import android.view.View;

import com.obnolio.loginmobileauth.Utils.AspLog;
import com.obnolio.loginmobileauth.Utils.CustomViewInterface;

/**
 * 描述：授权页自定义控件的点击
 */
class CustomViewClickListener implements View.OnClickListener {
    private final AspLoginActivity activity;
    private final CustomViewInterface customInterface;
    private final String key;

    CustomViewClickListener(AspLoginActivity activity, CustomViewInterface customInterface, String key) {
        this.activity = activity;
        this.customInterface = customInterface;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        AspLog.i("AspLoginActivity", "点击自定义控件 " + key);
        // With a null interface the click is still logged, but nothing else happens.
        if (customInterface != null) {
            customInterface.onClick(activity);
        }
    }
}
