/*
 * Receives the year and month chosen in the date picker as two ints.
 */
package com.garlevel.securepay.token.widget.dialog;

/**
 * 日期选择结果回调
 */
public interface DatePickerCallback {

    void onDateSelected(int year, int month);
}
