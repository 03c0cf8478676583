/*
 * Back button on the bank payment screen: cancels the payment and reports it to the merchant.
 */
package com.garlevel.mobilebank.pay;

import android.view.View;

import com.garlevel.base.util.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BackClickListener implements View.OnClickListener {

    final MobileBocPayment outer;

    BackClickListener(MobileBocPayment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // org.json accepts the single-quoted keys, so this parses to ret_code LE1006.
        String ret = "{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}";
        try {
            // returnMerchant closes the SDK screens before notifying the listener.
            BaseUtil.returnMerchant(new JSONObject(ret));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
