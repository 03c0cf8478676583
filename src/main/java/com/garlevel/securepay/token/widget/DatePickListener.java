/*
 * Takes the year and month chosen in the date picker dialog and writes them into the owning
 * DateEditText through setDate.
 */
package com.garlevel.securepay.token.widget;

import com.garlevel.securepay.token.widget.dialog.DatePickerCallback;

/**
 * 日期选择结果写回有效期输入框
 */
class DatePickListener implements DatePickerCallback {

    final DateEditText owner;

    DatePickListener(DateEditText owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(int year, int month) {
        owner.setDate(year, month);
    }
}
