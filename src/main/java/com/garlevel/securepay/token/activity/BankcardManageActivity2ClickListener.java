/*
 * The confirm-button handler for BankcardManageActivity2: it always dismisses confirmDialog first,
 * then unbinds the adapter's selected card, and does nothing more when no card is selected.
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
		
		ThemeHelper.dismissDialog(activity.confirmDialog);
		  if (activity.cardAdapter.selectedCard != null) {
		       activity.unbindCard(activity.cardAdapter.selectedCard);
		   }
	}
}
