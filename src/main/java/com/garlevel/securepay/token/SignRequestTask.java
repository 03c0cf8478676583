/*
 * Runs the sign-init request started by SignEntry. It passes failures straight to the merchant and
 * successful responses back to SignEntry.dispatchSignByJoinMode.
 */
package com.garlevel.securepay.token;

import android.content.Context;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.securepay.token.task.SignBaseTask;

import org.json.JSONObject;

class SignRequestTask extends SignBaseTask {
    final SignEntry signEntry;
    final Context context;

    /**
     * The first context goes to the base task and the last is kept for opening the sign screen.
     * SignEntry passes the same object for both.
     */
    SignRequestTask(SignEntry signEntry, Context context, String loadingMsg, Context activity) {
        super(context, loadingMsg);
        this.signEntry = signEntry;
        this.context = activity;
    }

    @Override
    public void onFail(JSONObject jo) {
        BaseUtil.returnMerchant(jo);
    }

    @Override
    public void onSuccess(JSONObject jo) {
        // Base success handling runs first, then the join mode picks which sign screen to start.
        super.onSuccess(jo);
        signEntry.dispatchSignByJoinMode(context, jo);
    }

}
