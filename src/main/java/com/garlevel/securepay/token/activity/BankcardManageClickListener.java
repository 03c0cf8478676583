/*
 * The confirm-button handler for BankcardManageActivity: it first closes the activity's confirm
 * dialog, then unbinds the card selected in the adapter; when no card is selected, it only closes
 * the dialog.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.ThemeHelper;

class BankcardManageClickListener implements View.OnClickListener {

	final BankcardManageActivity activity;
	BankcardManageClickListener(BankcardManageActivity activity) {
		this.activity = activity;
    }
	 @Override
	    public void onClick(View v) {
		 ThemeHelper.dismissDialog(activity.confirmDialog);
		 if (activity.cardAdapter.selectedCard != null) {
			 activity.unbindCard(activity.cardAdapter.selectedCard);
	        }
	    }
}
