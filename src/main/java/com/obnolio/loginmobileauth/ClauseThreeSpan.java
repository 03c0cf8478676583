/*
 * Behaves exactly like ClauseOneSpan and shows whichever dialog it was given.
 */
package com.obnolio.loginmobileauth;

import com.obnolio.loginmobileauth.View.ClauseDialog;

/**
 * 描述：自定义条款二链接
 */
class ClauseThreeSpan extends ClauseOneSpan {

    ClauseThreeSpan(AspLoginActivity activity, ClauseDialog dialog) {
        super(activity, dialog);
    }
}
