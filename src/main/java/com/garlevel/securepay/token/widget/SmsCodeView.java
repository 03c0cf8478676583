/*
 * A plain TextView built from a context, with no added behaviour.
 */
package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * 短信验证码提示文字
 */
public class SmsCodeView extends TextView {

    public SmsCodeView(Context context) {
        super(context);
    }
}
