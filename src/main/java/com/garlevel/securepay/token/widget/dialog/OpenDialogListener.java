/*
 * Opens a BankSelectDialog built from the session's bank cards and the host's callback. Any dialog
 * still showing in host.pendingRequest is dismissed first, and the new one is stored there and
 * shown. Unlike CustomDialog's default, this dialog can then be cancelled by touching outside it.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.garlevel.securepay.token.model.PaymentSession;

class OpenDialogListener implements View.OnClickListener{
	
	final BankListDialog host;
	
	OpenDialogListener(BankListDialog host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		if (host.pendingRequest != null) {
			if(host.pendingRequest.isShowing()) {
				host.pendingRequest.dismiss();
			}
		}
		
		host.pendingRequest = new BankSelectDialog(host.context, PaymentSession.getBankCards(), host.callback);
		host.pendingRequest.show();
		host.pendingRequest.setCanceledOnTouchOutside(true);
	}
	
}
