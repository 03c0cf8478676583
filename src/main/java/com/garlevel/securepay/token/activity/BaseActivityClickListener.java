/*
 * A click handler that opens BaseActivity's more screen, whichever view was clicked.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

class BaseActivityClickListener implements View.OnClickListener {

	final BaseActivity activity;
	BaseActivityClickListener(BaseActivity activity) {
		this.activity = activity;
    }
	@Override
    public void onClick(View v) {
    	activity.openMoreScreen();
    }
}
