/*
 * A card-lookup task for PaySignActivity that writes its results straight into the activity's
 * fields. On success it records the queried number, switches on secure mode when flag_cert_vali is
 * "1", rebuilds bankItems from the card list, and shows bank name and card type only when exactly
 * one item is returned. On failure it resets the form unless mReturnMerchant is set. onPostExecute
 * clears activity.queryTask after the superclass handling, so a new query can start.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.garlevel.base.util.ToastUtil;
import com.garlevel.securepay.token.model.BankItem;
import com.garlevel.securepay.token.task.BankQueryTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BankQueryAsyncTask extends BankQueryTask {
    final PaySignActivity activity;
	final String cardNo;
	BankQueryAsyncTask(PaySignActivity activity, Context context, String cardNo) {
    	super(context);
    	this.activity = activity;
    	this.cardNo = cardNo;
    }
    @Override
    public void onFail(JSONObject jsonObject) {
        super.onFail(jsonObject);
        if (!mReturnMerchant) {
        	activity.resetForm();
        }
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
        activity.queryTask = null;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // A cancelled task leaves the activity untouched.
        if (isCancelled()) {
            return;
        }

        // Recorded before parsing, so the number is remembered even when the list turns out to be
        // empty or malformed.
        activity.lastQueryCardNo = cardNo;

        String certValiFlag = jsonObject.optString("flag_cert_vali");
        if ("1".equals(certValiFlag)) {

        	// Secure mode is only ever switched on here; a later response without the flag does
        	// not switch it off.
        	activity.secureMode = true;
        }

        // The list is replaced rather than cleared. After an empty list or a parse error, the
        // activity keeps an empty or partly filled list.
        activity.bankItems = new ArrayList<BankItem>();
        try {
            String cardListString = jsonObject.optString("cardList");
            // cardList arrives as a JSON string. When it is missing, optString gives "", the
            // JSONArray constructor throws, and the exception is only logged below.
            JSONArray cardList = new JSONArray(cardListString);
            if (cardList.length() <= 0) {
            	ToastUtil.showToast(activity,
            			"系统繁忙，请稍候重试", Toast.LENGTH_SHORT);
                return;
            }
            for (int i = 0; i < cardList.length(); i++) {
                JSONObject temp = cardList.getJSONObject(i);

                BankItem bankItem = new BankItem();
                bankItem.setCardNo(temp.optString("cardno"));
                bankItem.setBankName(temp.optString("bankname"));
                bankItem.setCardType(temp.optString("cardtype"));

                bankItem.setBankCode(temp.optString("bankcode"));
                bankItem.setCardLength(temp.optString("cardlength"));
                bankItem.setCardName(temp.optString("cardname"));
                bankItem.setFillElementFlag(temp.optString("fill_element_flag"));
                String agreementString = temp.optString("agreementList");
                bankItem.setAgreements(activity.parseAgreements(agreementString));
                activity.bankItems.add(bankItem);

            }

            // With two or more items, the bank info view is not changed here.
            if (activity.bankItems.size() == 1) {
                BankItem bankItem = (BankItem) activity.bankItems.get(0);

                activity.cardNoPanel.setVisibility(View.VISIBLE);

                String cardTypeStr = activity.cardTypeName(bankItem.getCardType());

                String bankCardType = bankItem.getBankName() + "    " + cardTypeStr;
                activity.bankNameText.setText(bankCardType);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
