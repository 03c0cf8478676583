/*
 * Subclasses the imported VerificationCodeView without adding behavior, offering a plain
 * constructor for code and an attribute constructor for inflation from layout XML.
 */
package com.talveza.artifact.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tuo.customview.VerificationCodeView;

/**
 * 短信验证码输入框（注册、找回密码）
 */
public class CustomVerificationCodeView extends VerificationCodeView {
    public CustomVerificationCodeView(Context context) {
        super(context);
    }

    public CustomVerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
