/*
 * Cancel-style button. Its background comes from ThemeHelper by id, and its text is a fixed dark
 * grey rather than PrimaryButton's colour list.
 */
package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 次按钮(取消)
 */
public class SecondaryButton extends Button {

    public SecondaryButton(Context context) {
        super(context);
        setBackgroundDrawable(ThemeHelper.createDrawableById(context, 300106));
        setTextColor(Color.parseColor("#333333"));
    }
}
