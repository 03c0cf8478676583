/*
 * Back key handler that closes the activity's clauseTwoDialog instead of mainClauseDialog.
 */
package com.obnolio.loginmobileauth;

import com.obnolio.loginmobileauth.View.ClauseDialog;

/**
 * 描述：自定义条款二对话框的返回键监听
 */
class ClauseTwoBackKeyListener extends BackKeyListener {

    ClauseTwoBackKeyListener(AspLoginActivity activity) {
        super(activity);
    }

    @Override
    ClauseDialog getDialog() {
        return activity.clauseTwoDialog;
    }
}
