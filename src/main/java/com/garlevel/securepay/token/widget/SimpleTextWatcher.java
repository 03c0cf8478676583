/*
 * Base TextWatcher with empty before-change and on-change callbacks. Subclasses implement only
 * afterTextChanged, which stays abstract and must be overridden.
 */
package com.garlevel.securepay.token.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只处理 afterTextChanged 的输入监听
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public abstract void afterTextChanged(Editable s);
}
