/*
 * Handles the back button on the web payment page by sending the merchant a fixed LE1006 (user
 * cancelled) result through BaseUtil.returnMerchant. If parsing fails, the exception is printed
 * and nothing is sent.
 */
package com.garlevel.mobilebank.pay;

import android.view.View;

import com.garlevel.base.util.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CmbBackClickListener implements View.OnClickListener {

  final CmbPayService outer;

  CmbBackClickListener(CmbPayService outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View view) {
    String ret = "{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}";
    JSONObject j = null;
    try {
      j = new JSONObject(ret);
      BaseUtil.returnMerchant(j);
    } catch (JSONException e) {

      e.printStackTrace();
    }
  }
}
