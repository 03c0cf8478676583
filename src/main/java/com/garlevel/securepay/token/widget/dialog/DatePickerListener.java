/*
 * Sends each of the four step buttons of the date picker, matched by view id, to
 * DatePickerDialogFactory. The factory then steps the month or year text view back or forward.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garlevel.securepay.token.model.ViewIds;

/**
 * 日期选择: 月、年的加减按钮
 */
final class DatePickerListener implements View.OnClickListener {

	final Context context;
	final TextView monthPicker;
	final TextView yearPicker;

	DatePickerListener(Context context, TextView monthPicker, TextView yearPicker) {
		this.context = context;
		this.monthPicker = monthPicker;
		this.yearPicker = yearPicker;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Leading ids step back and trailing ids step forward. Any other id is ignored.
		if (id == ViewIds.monthLeadingButton) {
			DatePickerDialogFactory.previousMonth(context, monthPicker);
		} else if (id == ViewIds.monthTrailingButton) {
			DatePickerDialogFactory.nextMonth(context, monthPicker);
		} else if (id == ViewIds.yearLeadingButton) {
			DatePickerDialogFactory.previousYear(context, yearPicker);
		} else if (id == ViewIds.yearTrailingButton) {
			DatePickerDialogFactory.nextYear(context, yearPicker);
		}
	}
}
