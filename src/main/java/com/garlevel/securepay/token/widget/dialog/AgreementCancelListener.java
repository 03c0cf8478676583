/*
 * Cancel choice of the agreement dialog. It dismisses the dialog that delivered the click and does
 * nothing else.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.DialogInterface;

/**
 * 协议选择: 取消
 */
class AgreementCancelListener implements DialogInterface.OnClickListener {

	final AgreementDialog owner;

	AgreementCancelListener(AgreementDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
