/*
 * Builds a CustomDialog without showing it. The dialog holds a title, a message with an optional
 * drawable and a single OK button.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;

import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.widget.PrimaryButton;

/**
 * 说明对话框: 标题、说明文字、示意图, 一个"确定"按钮
 */
public class AlertDialogBuilder {

	public Dialog create(Activity activity, String title, String message, Drawable drawable) {
		CustomDialog dialog = new CustomDialog(activity);
		dialog.setTitle(title);
		dialog.addMessage(message, drawable);
		// The OK button uses DatePickerCancelListener, which only dismisses this dialog. Buttons
		// are laid out once they have all been added.
		dialog.addButton(new DatePickerCancelListener(dialog), UiText.ok, new PrimaryButton(activity));
		dialog.layoutButtons();
		return dialog;
	}
}
