/*
 * The unbind-button handler for BankcardManageActivity2: it always dismisses the action dialog first,
 * then asks to confirm unbinding the selected card, and does nothing more when no card is selected.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.ThemeHelper;

class BankcardManageActivity2ClickListener implements View.OnClickListener {

	final BankcardManageActivity2 activity;
	BankcardManageActivity2ClickListener(BankcardManageActivity2 activity) {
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
