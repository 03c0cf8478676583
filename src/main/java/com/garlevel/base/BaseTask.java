/*
 * Base for background requests whose JSON answer is dispatched on the UI thread by its ret_code. A
 * subclass's doInBackground builds parameters, usually adding device fields through getBaseItem,
 * and sends them with request, which signs and posts them to a sub-URL. onPreExecute shows a
 * progress dialog when a message was given, and onPostExecute dismisses it and routes the result
 * to onSuccess, onSendSms or onFail. onFail either hands the response back to the merchant or
 * toasts its ret_msg, and records which one it did in mReturnMerchant.
 */
package com.garlevel.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.garlevel.base.model.DeviceInfo;
import com.garlevel.base.http.SignedRequest;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.LogUtil;
import com.garlevel.base.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTask extends AsyncTask<JSONObject, Void, JSONObject> {

	private static final String TAG = "BaseTask";

	private static final int TYPE_REQUEST_NORMAL = 1;
	private static final int TYPE_IDENTIFY_PHOTO = 2;

	protected Context mContext;
	/**
	 * Assigned only in onPreExecute when mMsg is non-empty, so it stays null for tasks built
	 * without a message; onPostExecute checks for that before dismissing.
	 */
	private Dialog dialog;
	private String mMsg = "";
	private String mSubUrl = "";
	/**
	 * Set by onFail: true when the failure went through returnMerchantPayNotify, false when it was
	 * only toasted. It is left unchanged for ret_code "1144" and on success.
	 */
	protected boolean mReturnMerchant = false;

	/**
	 * 
	 * @param stringID
	 *            进度对话框文字的资源ID
	 */
	public BaseTask(Context c, int stringID) {
		mContext = c;
		mMsg = mContext.getResources().getString(stringID);
	}

	public BaseTask(Context c, String msg) {
		mContext = c;
		mMsg = msg;
	}

	/**
	 * With an empty message, onPreExecute shows no dialog.
	 */
	public BaseTask(Context c) {
		mContext = c;
		mMsg = "";
	}

	/**
	 * Adds flag_chnl "0" and basicSettingDomain to the caller's object, storing the nested object
	 * as its toString() text. A null argument fills a local object that is then dropped, so
	 * callers must pass a non-null one. Both outer keys are put last, so a JSONException leaves
	 * the caller's object without either.
	 */
	public void getBaseItem(JSONObject outerParam) {
		if (outerParam == null) {
			outerParam = new JSONObject();
		}
		JSONObject basicSettingDomain = new JSONObject();
		try {
			DeviceInfo deviceInfo = DeviceInfo.getInstance();

			// imei and machine_id are put without an emptiness check. The other string fields are
			// added only when non-empty, and the two ints are added as decimal strings.
			String imei = deviceInfo.getImei();
			basicSettingDomain.put("imei_request", imei);
			String imsi = deviceInfo.getImsi();
			if (!TextUtils.isEmpty(imsi)) {
				basicSettingDomain.put("imsi_request", imsi);
			}
			String mac = deviceInfo.getMac();
			if (!TextUtils.isEmpty(mac)) {
				basicSettingDomain.put("mac_request", mac);
			}

			String appVersion = deviceInfo.getAppVersion();
			if (!TextUtils.isEmpty(appVersion)) {
				basicSettingDomain.put("ver_app", appVersion);
			}

			basicSettingDomain.put("ver_sdk", "3.2.2");

			String latitude = deviceInfo.getLatitude();
			if (!TextUtils.isEmpty(latitude)) {
				basicSettingDomain.put("latitude", latitude);
			}
			String longitude = deviceInfo.getLongitude();
			if (!TextUtils.isEmpty(longitude)) {
				basicSettingDomain.put("longitude", longitude);
			}
			String stationInfo = deviceInfo.getStationInfo();
			if (!TextUtils.isEmpty(stationInfo)) {
				basicSettingDomain.put("station_info", stationInfo);
			}

			String appId = deviceInfo.getAppId();
			if (!TextUtils.isEmpty(appId)) {
				basicSettingDomain.put("app_id", appId);
			}

			String appName = deviceInfo.getAppName();
			if (!TextUtils.isEmpty(appName)) {
				basicSettingDomain.put("app_name", appName);
			}
			String screen = deviceInfo.getScreen();
			if (!TextUtils.isEmpty(screen)) {
				basicSettingDomain.put("screen", screen);
			}
			String manufacture = deviceInfo.getManufacturer();
			if (!TextUtils.isEmpty(manufacture)) {
				basicSettingDomain.put("manufacturer", manufacture);
			}
			String osModel = deviceInfo.getOsModel();
			if (!TextUtils.isEmpty(osModel)) {
				basicSettingDomain.put("os_model", osModel);
			}
			int osSDK = deviceInfo.getOsSdk();
			basicSettingDomain.put("os_sdk", String.valueOf(osSDK));

			String osRelease = deviceInfo.getOsRelease();
			if (!TextUtils.isEmpty(osRelease)) {
				basicSettingDomain.put("os_release", osRelease);
			}

			String netWork = deviceInfo.getNetWork();
			if (!TextUtils.isEmpty(netWork)) {
				basicSettingDomain.put("net_work", netWork);
			}

			int netType = deviceInfo.getNetType();
			basicSettingDomain.put("net_type", String.valueOf(netType));

			String machineID = deviceInfo.getMachineId();
			basicSettingDomain.put("machine_id", machineID);

			LogUtil.logd(TAG, "imei: " + imei);
			LogUtil.logd(TAG, "machineID: " + machineID);
			LogUtil.logd(TAG, "imsi: " + imsi);
			LogUtil.logd(TAG, "mac: " + mac);
			LogUtil.logd(TAG, "latitude: " + latitude);
			LogUtil.logd(TAG, "longitude: " + longitude);
			LogUtil.logd(TAG, "stationInfo: " + stationInfo);
			LogUtil.logd(TAG, "osRelease: " + osRelease);
			LogUtil.logd(TAG, "netWork: " + netWork);
			LogUtil.logd(TAG, "netType: " + netType);
			LogUtil.logd(TAG, "appName: " + appName);
			LogUtil.logd(TAG, "packageName: " + appId);
			LogUtil.logd(TAG, "osModel: " + osModel);
			LogUtil.logd(TAG, "osSDK: " + osSDK);
			LogUtil.logd(TAG, "manufacture: " + manufacture);
			LogUtil.logd(TAG, "screenPx: " + screen);
			outerParam.put("flag_chnl", "0");
			outerParam.put("basicSettingDomain", basicSettingDomain.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public abstract void onSuccess(JSONObject resultObj);

	public void onSendSms(JSONObject resultObj) {

	}

	/**
	 * Called only with non-null results from onPostExecute. ret_code "1144" does nothing.
	 * error_show_mode "1" returns the response to the merchant; any other value, including a
	 * missing one (optString gives ""), toasts ret_msg.
	 */
	public void onFail(JSONObject resultObj) {
		String sRetCode = resultObj.optString("ret_code");
		String error_show_mode = resultObj.optString("error_show_mode");
		if ("1144".equals(sRetCode)) {
			return;
		}
		if ("1".equals(error_show_mode)) {
			mReturnMerchant = true;
			returnMerchantPayNotify(resultObj);
		} else {
			mReturnMerchant = false;
			toastMsg(resultObj);
		}
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		if (dialog != null) {
			dialog.dismiss();
		}
		if (result != null) {
			String ret_code = result.optString("ret_code", "");
			if (ret_code.equals("0000")) {
				onSuccess(result);
			} else if (ret_code.equals("8888")) {
				onSendSms(result);
			} else {
				onFail(result);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!TextUtils.isEmpty(mMsg)) {
			dialog = ProgressDialog.show(mContext, "", mMsg);
		}
	}

	/**
	 * Uses the RSA_PRIVATE_KEY constant when GlobalInfo.getType() is 1 and the test key otherwise.
	 * It returns the result of send directly, so the caller waits until send returns.
	 */
	protected JSONObject request(JSONObject outerParam, String subUrl) {
		mSubUrl = subUrl;
		String rsaPrivateKey = GlobalInfo.getType() == 1 ? ConfigConstants.RSA_PRIVATE_KEY
				: ConfigConstants.RSA_PRIVATE_KEY_TEST;
		JSONObject resultJson = SignedRequest.send(outerParam, subUrl, rsaPrivateKey, false);
		return resultJson;
	}

	/**
	 * pay_notify wins over sign_notify. For example, pay_notify "" and sign_notify "{\"a\":1}"
	 * passes {"a":1} on. If parsing fails or both are empty, the original response is passed
	 * instead, with error_show_mode removed from the caller's object.
	 */
	public void returnMerchantPayNotify(JSONObject resultObj) {
		String message = "";
		String pay_notify = resultObj.optString("pay_notify");
		String sign_notify = resultObj.optString("sign_notify");
		if (!TextUtils.isEmpty(pay_notify) || !TextUtils.isEmpty(sign_notify)) {
			message = pay_notify;
			if (TextUtils.isEmpty(message)) {
				message = sign_notify;
			}
			try {
				JSONObject result = new JSONObject(message);
				BaseUtil.returnMerchant(result);
			} catch (JSONException je) {
				if (resultObj.has("error_show_mode")) {
					resultObj.remove("error_show_mode");
				}
				BaseUtil.returnMerchant(resultObj);
			}
		} else {
			if (resultObj.has("error_show_mode")) {
				resultObj.remove("error_show_mode");
			}
			BaseUtil.returnMerchant(resultObj);
		}
	}

	/**
	 * A missing ret_msg gives an empty-text toast.
	 */
	public void toastMsg(JSONObject resultObj) {
		String message = "";
		String pay_notify = resultObj.optString("ret_msg");
		message = pay_notify;
		ToastUtil.showToast(mContext, message, Toast.LENGTH_SHORT);
	}

}
