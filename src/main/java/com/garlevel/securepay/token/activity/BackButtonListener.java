/*
 * Handles the back button. When SDKActivityManager tracks only one activity, it sends CODE1006's
 * code and message back to the merchant through BaseUtil.returnMerchant instead of finishing.
 * Otherwise it finishes the activity it was built with.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BackButtonListener implements View.OnClickListener {

	final BaseActivity activity;
	BackButtonListener(BaseActivity activity) {
		this.activity = activity;
    }
	@Override
    public void onClick(View v) {
        // A count of one means this activity is the last one the manager tracks.
        if (SDKActivityManager.getInstance().getActivitys().size() == 1) {
        	JSONObject jo = new JSONObject();
			try {
				jo.put("ret_code", ReturnInfo.CODE1006.retCode);
				jo.put("ret_msg", ReturnInfo.CODE1006.retMsg);
				BaseUtil.returnMerchant(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        } else {
        	activity.finish();
        }
    }
}
