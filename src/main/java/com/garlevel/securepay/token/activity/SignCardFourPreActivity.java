/*
 * An activity with no layout of its own that opens a CardVerifyDialog when created and closes it
 * when destroyed. A successful result from the change-phone screen is passed to the dialog as the
 * "modifyPhone" action. onKeyDown returns false without calling the superclass, so Activity's own
 * key handling never runs here.
 */
package com.garlevel.securepay.token.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.garlevel.securepay.token.widget.dialog.CardVerifyDialog;

public class SignCardFourPreActivity extends com.garlevel.securepay.token.activity.BaseActivity {

	private CardVerifyDialog verifyDialog = null;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void showVerifyDialog() {
        // Any earlier dialog is dismissed before the reference is replaced, so at most one is
        // shown.
        if (null != verifyDialog) {
            verifyDialog.dismiss();
        }
        verifyDialog = new CardVerifyDialog(this);
               
        verifyDialog.show();
    }

    /**
     * 修改手机号返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK, and only while the dialog is showing, triggers the
        // action; every other result is ignored.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (null != verifyDialog && verifyDialog.isShowing()) {
                    verifyDialog.handleAction("modifyPhone");
                }
            }
        }
    }

    
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        showVerifyDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != verifyDialog) {
            verifyDialog.dismiss();
        }
    }
}
