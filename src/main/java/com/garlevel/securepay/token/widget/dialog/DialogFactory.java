/*
 * Builds, shows at once and returns CustomDialog prompts with a message and one or two buttons.
 * Callers keep the returned dialog so they can dismiss it later.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.view.View;

import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.widget.PrimaryButton;
import com.garlevel.securepay.token.widget.SecondaryButton;

/**
 * 提示对话框
 */
public class DialogFactory {

	/**
	 * 单按钮提示框, 按钮文字为空时用"确定"
	 */
	public static CustomDialog createOneButtonDialog(Context context, String message, String buttonText, View.OnClickListener listener) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.addMessage(message, null);
		// A null text falls back to UiText.ok. An empty string is kept as it is.
		dialog.addButton(listener, buttonText == null ? UiText.ok : buttonText, new PrimaryButton(context));
		dialog.layoutButtons();
		dialog.show();
		return dialog;
	}

	/**
	 * 双按钮提示框, 文字为空的按钮不显示
	 */
	public static CustomDialog createTwoButtonDialog(Context context, String message, View.OnClickListener listener1, String text1,
			View.OnClickListener listener2, String text2) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.addMessage(message, null);
		// A button is added only when its text is non-null. The first becomes a SecondaryButton
		// and the second a PrimaryButton, so two null texts give a message with no buttons.
		if (text1 != null) {
			dialog.addButton(listener1, text1, new SecondaryButton(context));
		}
		if (text2 != null) {
			dialog.addButton(listener2, text2, new PrimaryButton(context));
		}
		dialog.layoutButtons();
		dialog.show();
		return dialog;
	}
}
