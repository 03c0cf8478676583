/*
 * After each text change it calls the owning InputEditText's setEditTextDrawable with the stored
 * context, so the owner updates its own drawable.
 */
package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.text.Editable;

/**
 * 输入变化时切换清除图标
 */
class ClearDrawableTextWatcher extends SimpleTextWatcher {

    final InputEditText owner;
    final Context context;

    ClearDrawableTextWatcher(InputEditText owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.setEditTextDrawable(context);
    }
}
