/*
 * Back key handler that closes the activity's clauseDialog instead of mainClauseDialog.
 */
package com.obnolio.loginmobileauth;

import com.obnolio.loginmobileauth.View.ClauseDialog;

/**
 * 描述：自定义条款一对话框的返回键监听
 */
class ClauseBackKeyListener extends BackKeyListener {

    ClauseBackKeyListener(AspLoginActivity activity) {
        super(activity);
    }

    @Override
    ClauseDialog getDialog() {
        return activity.clauseDialog;
    }
}
