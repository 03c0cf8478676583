/*
 * Dismisses the CustomDialog it was given on any click. AlertDialogBuilder also uses it as the OK
 * action.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

/**
 * 日期选择: 取消
 */
final class DatePickerCancelListener implements View.OnClickListener {

	final CustomDialog dialog;

	DatePickerCancelListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
