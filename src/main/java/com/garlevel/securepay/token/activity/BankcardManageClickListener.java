/*
 * The unbind-button handler for BankcardManageActivity: it first closes the activity's action
 * dialog, then asks to confirm unbinding the selected card; when no card is selected, it only closes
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
		 ThemeHelper.dismissSafely(activity.actionDialog);
		 if (activity.selectedItem.card != null) {
			 activity.showConfirmDialog(activity.selectedItem.card);
	        }
	    }
}
