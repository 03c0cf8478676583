/*
 * Shows a clear button in the right compound-drawable slot of an EditText while the field has
 * focus and holds text, and empties the text when a touch lifts on that button. The constructor
 * registers this object as the view's focus listener and text watcher, but the host view must
 * forward touches to onTouchEvent. Focus changes and text edits both drive setVisible. hasFocus is
 * kept so that text changed without focus leaves the icon alone.
 */
package com.talveza.artifact.widget;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

/**
 * 输入框右边的清除图标: 有焦点且有内容时显示, 点击清空 (ClearEditText, ClearAutoEditText 共用)
 */
class ClearIcon implements View.OnFocusChangeListener, TextWatcher {

    private final EditText editText;
    private Drawable clearDrawable;
    private boolean hasFocus;

    ClearIcon(EditText editText) {
        this.editText = editText;
        // Index 2 is the right drawable. One set in the layout is reused as the icon; otherwise
        // the system clear icon is used.
        clearDrawable = editText.getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(editText.getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set once here to
        // the intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setVisible(false);
        // This takes the view's single focus listener slot, so setting another focus listener on
        // the view later would stop the icon from reacting to focus.
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
    }

    /**
     * 手指在图标上抬起时清空
     */
    void onTouchEvent(MotionEvent event) {
        // Checking the current right drawable means a hidden icon never clears. The hit test
        // covers only the horizontal span of the drawable and its padding: with width 300,
        // paddingRight 20 and totalPaddingRight 68, an x from 232 to 280 clears. The y position is
        // not checked.
        if (event.getAction() == MotionEvent.ACTION_UP && editText.getCompoundDrawables()[2] != null) {
            boolean touchable = event.getX() > (editText.getWidth() - editText.getTotalPaddingRight())
                    && event.getX() < (editText.getWidth() - editText.getPaddingRight());
            if (touchable) {
                // Setting empty text triggers onTextChanged, which hides the icon while the field
                // is focused.
                editText.setText("");
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setVisible(hasFocus && editText.getText() != null && editText.getText().length() > 0);
    }

    private void setVisible(boolean visible) {
        Drawable[] drawables = editText.getCompoundDrawables();
        editText.setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
