/*
 * Stores the data URI of the intent that brings the user back from a bank app in the static
 * returnUri, either in onCreate or in onNewIntent, and then finishes immediately. The field is
 * process-wide and keeps its value after this activity is gone.
 */
package com.garlevel.mobilebank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 支付完成跳转Activity：主要用来保存招行的数据.
 * 
 */
public class PayReturnCMBActivity extends Activity {
	public static String returnUri = null; // 招商银行返回参数
	@NonNull
	private String tag = "PayReturnCMBActivity";

	private void saveReturnUri(Intent i, Activity act) {
		returnUri = i.getDataString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		returnUri = getIntent().getDataString(); // 获取到招商银行返回参数
		finish();
	}

	@Override
	protected void onNewIntent(Intent i) {
		super.onNewIntent(i);
		// setIntent makes later getIntent calls return this newer intent.
		setIntent(i);
		saveReturnUri(i, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		finish();
	}
}
