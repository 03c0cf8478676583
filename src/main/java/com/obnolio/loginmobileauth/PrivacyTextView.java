/*
 * A plain TextView on the given context that shows the authorization page's terms text.
 */
package com.obnolio.loginmobileauth;

import android.content.Context;
import android.widget.TextView;

/**
 * 描述：授权页条款文本
 */
class PrivacyTextView extends TextView {

    PrivacyTextView(Context context, AspLoginActivity activity) {
        super(context);
    }
}
