/*
 * Confirms the date picker: on click it reads the year and month stored as Integer tags on the two
 * text views, passes them to the callback and closes the dialog.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;
import android.widget.TextView;

final class DatePickerConfirmListener implements View.OnClickListener {

	final DatePickerCallback callback;
	final TextView yearView;
	final TextView monthView;
	final CustomDialog dialog;
	
	DatePickerConfirmListener(DatePickerCallback callback, TextView yearView, TextView monthView, CustomDialog dialog) {
		this.callback = callback;
		this.yearView = yearView;
		this.monthView = monthView;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Without a callback the click does nothing and the dialog stays open.
		if (callback != null) {
			Integer year = (Integer) yearView.getTag();
			Integer month = (Integer) monthView.getTag();
			callback.onDateSelected(year, month);
			dialog.dismiss();
		}
	}

}
