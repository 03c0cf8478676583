/*
 * Confirm-style button. ThemeHelper supplies its background, looked up by id, and its
 * state-dependent text colours.
 */
package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.widget.Button;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 主按钮(确定)
 */
public class PrimaryButton extends Button {

    public PrimaryButton(Context context) {
        super(context);
        setBackgroundDrawable(ThemeHelper.createDrawableById(context, 300103));
        setTextColor(ThemeHelper.getButtonTextColors(context));
    }
}
