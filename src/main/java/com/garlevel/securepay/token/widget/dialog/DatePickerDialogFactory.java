/*
 * Builds and shows a month and year picker on a CustomDialog. The current values live as Integer
 * tags on the month and year text views, written only through setMonthText and setYearText so that
 * text and tag stay in step. The step helpers read a tag, wrap it at its bounds and rewrite both
 * text and tag. DatePickerListener, given the same two views, handles the four arrow buttons, and
 * DatePickerConfirmListener reads the tags back for the callback.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garlevel.securepay.token.layout.DatePickerLayout;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.widget.PrimaryButton;
import com.garlevel.securepay.token.widget.SecondaryButton;

import java.util.Locale;

public class DatePickerDialogFactory {

	
	/**
	 * The year and month are shown exactly as passed, with no range check, and the dialog is
	 * already showing when it is returned.
	 */
	public static Dialog createDatePickerDialog(Context context, int year, int month, DatePickerCallback callback) {
		CustomDialog dialog = new CustomDialog(context);
		View vf = new DatePickerLayout(context);
		TextView monthPicker = (TextView) vf.findViewById(ViewIds.monthText);
		TextView yearPicker = (TextView) vf.findViewById(ViewIds.yearText);
		setYearText(context, yearPicker, year);
		setMonthText(context, monthPicker, month);
		
		DatePickerListener listener = new DatePickerListener(context, monthPicker, yearPicker);
		vf.findViewById(ViewIds.monthLeadingButton).setOnClickListener(listener);
		vf.findViewById(ViewIds.monthTrailingButton).setOnClickListener(listener);
		vf.findViewById(ViewIds.yearLeadingButton).setOnClickListener(listener);
		vf.findViewById(ViewIds.yearTrailingButton).setOnClickListener(listener);
		
		// Cancel is added before OK, so it sits on the left after layoutButtons.
		dialog.addButton(new DatePickerCancelListener(dialog), UiText.cancel, new SecondaryButton(context));
		dialog.addButton(new DatePickerConfirmListener(callback, yearPicker, monthPicker, dialog), UiText.ok, new PrimaryButton(context));
		dialog.layoutButtons();
		
		dialog.setTitle(UiText.selectDate);
		dialog.setBody(vf);
		
		dialog.show();
		return dialog;
	}
	
	private static void setMonthText(Context context, TextView monthPicker, int month) {
		monthPicker.setText(String.format(Locale.getDefault(), UiText.monthFormat, month));
		// The tag, not the displayed text, is what the step helpers and the confirm listener read.
		monthPicker.setTag(Integer.valueOf(month));
	}
	
	private static void setYearText(Context context, TextView yearPicker, int year) {
		yearPicker.setText("" + year);
		yearPicker.setTag(Integer.valueOf(year));
	}
	
	static void nextMonth(Context context, TextView monthPicker) {
		Integer month = (Integer) monthPicker.getTag();
		// Months wrap: 12 steps forward to 1, and in previousMonth 1 steps back to 12.
		if (month.intValue() == 12) {
			month = Integer.valueOf(1);
		} else {
			month = Integer.valueOf(month.intValue() + 1);
		}
		setMonthText(context, monthPicker, month.intValue());
	}
	
	static void previousMonth(Context context, TextView monthPicker) {
		Integer month = (Integer) monthPicker.getTag();
		if (month.intValue() == 1) {
			month = Integer.valueOf(12);
		} else {
			month = Integer.valueOf(month.intValue() - 1);
		}
		setMonthText(context, monthPicker, month.intValue());
	}
	
	// years cycle between 2013 and 2099
	static void nextYear(Context context, TextView yearPicker) {
		Integer year = (Integer) yearPicker.getTag();
		// Only the exact bound wraps: 2099 goes to 2013, while a starting year above 2099 just
		// keeps counting up.
		if (year.intValue() == 2099) {
			year = Integer.valueOf(2013);
		} else {
			year = Integer.valueOf(year.intValue() + 1);
		}
		setYearText(context, yearPicker, year.intValue());
	}
	
	static void previousYear(Context context, TextView yearPicker) {
		Integer year = (Integer) yearPicker.getTag();
		// 2013 steps back to 2099; a starting year below 2013 just keeps counting down.
		if (year.intValue() == 2013) {
			year = Integer.valueOf(2099);
		} else {
			year = Integer.valueOf(year.intValue() - 1);
		}
		setYearText(context, yearPicker, year.intValue());
	}
}
