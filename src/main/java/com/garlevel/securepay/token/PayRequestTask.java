/*
 * Runs the pre-pay request started by PayEntry. It hands failures straight to the merchant and
 * successful responses back to PayEntry.dispatchByProduct.
 */
package com.garlevel.securepay.token;

import android.content.Context;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.securepay.token.task.PayBaseTask;

import org.json.JSONObject;

class PayRequestTask extends PayBaseTask {
    final PayEntry payEntry;
    final Context context;

    /**
     * The first context goes to the base task; the last one is kept for dispatch. PayEntry passes
     * the same object for both.
     */
    PayRequestTask(PayEntry payEntry, Context context, String loadingMsg, Context activity) {
        super(context, loadingMsg);
        this.payEntry = payEntry;
        this.context = activity;
    }

    @Override
    public void onFail(JSONObject jo) {
        BaseUtil.returnMerchant(jo);
    }

    @Override
    public void onSuccess(JSONObject jo) {
        // Base handling runs before dispatch starts any activity.
        super.onSuccess(jo);
        payEntry.dispatchByProduct(context, jo);
    }

}
