/*
 * Receives the return from the bank app that MobileBocPayment launches, stores the intent's data
 * URI in the static returnUri and finishes immediately. MobileBocPayment.getPayResult reads that
 * field when the host activity resumes.
 */
package com.garlevel.mobilebank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 支付完成跳转Activity：主要用来保存中国银行的返回信息;
 * 
 */
public class PayReturnBOCActivity extends Activity {
	public static String returnUri = null; // 中行返回参数
	@NonNull
	private String tag = "PayReturnBOCActivity";

	private void saveReturnUri(Intent i, Activity act) {
		returnUri = i.getDataString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		returnUri = getIntent().getDataString(); // 获取到中行返回参数
		finish();
	}

	@Override
	protected void onNewIntent(Intent i) {
		super.onNewIntent(i);
		// setIntent keeps getIntent in step with the newest intent delivered to an existing
		// instance.
		setIntent(i);
		saveReturnUri(i, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		finish();
	}
}
