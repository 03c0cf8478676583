/*
 * Phone number field that uses the phone keyboard, is capped at 13 characters and is grouped by
 * PhoneNumberWatcher.
 */
package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;

/**
 * 手机号输入框, 按 3-4-4 分组显示
 */
public class PhoneEditText extends InputEditText {

    public PhoneEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // Thirteen characters fit 3 + 4 + 4 = 11 digits plus one separator between each pair of
        // groups.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new PhoneNumberWatcher(this, this));
    }
}
