/*
 * An edit text that passes each touch to a ClearIcon first. The ClearIcon created in the
 * constructor registers itself on this view and decides when the clear button shows and when a tap
 * empties the text.
 */
package com.talveza.artifact.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框: 有焦点且有内容时右边显示清除图标, 点击清空
 */
public class ClearEditText extends AppCompatEditText {

    private final ClearIcon clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // With no style given, the platform edit text style is used.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = new ClearIcon(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches reach super whatever the icon does, so a tap on the icon clears the text and
        // still gets normal edit-text handling.
        clearIcon.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
