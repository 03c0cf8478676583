package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

class OpenDialogListener implements View.OnClickListener{
	
	final BankListDialog host;
	
	OpenDialogListener(BankListDialog host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		if (host.dialog != null) {
			if(host.dialog.isShowing()) {
				host.dialog.dismiss();
			}
		}
		
		host.dialog = new BankSelectDialog(host.context, host.bankCards);
		host.dialog.show();
		host.dialog.setCanceledOnTouchOutside(true);
	}
	
}
