/*
 * Back key handler for a clause dialog of AspLoginActivity. Subclasses pick a different dialog by
 * overriding getDialog, and the default is mainClauseDialog.
 */
package com.obnolio.loginmobileauth;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.obnolio.loginmobileauth.View.ClauseDialog;

/**
 * 描述：运营商条款对话框的返回键监听，关闭对话框
 */
class BackKeyListener implements DialogInterface.OnKeyListener {
    final AspLoginActivity activity;

    BackKeyListener(AspLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * 该监听所属的条款对话框
     */
    ClauseDialog getDialog() {
        return activity.mainClauseDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Keys other than back return false, so default handling still applies to them.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // The back key is consumed on both down and up, but the dialog is dismissed only on up, so
        // one press closes it once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            getDialog().dismiss();
        }
        return true;
    }
}
