/*
 * Short-lived activity that receives the return from a bank app, copies the intent's extras or
 * data URI into public static fields and finishes at once. Handlers such as MobileAbcPayment read
 * these fields later, when MobileBankActivity resumes, so the fields are state shared between the
 * two activities.
 */
package com.garlevel.mobilebank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 支付完成跳转Activity：主要用来保存银行返回的数据.
 * 
 */
public class PayReturnActivity extends Activity {
	/**
	 * These are static so the values outlive this activity after it finishes.
	 */
	public static String ccbParam = null; // 建设银行返回参数
	public static String bankabcParam = null; // 农业银行返回参数
	public static String returnUri = null;
	@NonNull
	private String tag = "PayReturnActivity";

	private void saveReturnUri(Intent i, Activity act) {
		returnUri = i.getDataString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ccbParam = getIntent().getStringExtra("CCBPARAM");// 获取到建设银行的返回参数
		bankabcParam = getIntent().getStringExtra("from_bankabc_param"); // 获取到农行返回参数
		// The data URI is saved only when neither extra is present, so in the other cases
		// returnUri keeps any earlier value.
		if (ccbParam == null && bankabcParam == null) {
			saveReturnUri(getIntent(), this);
		}
		finish();
	}

	@Override
	protected void onNewIntent(Intent i) {
		super.onNewIntent(i);
		setIntent(i);
		saveReturnUri(i, this);
	}

	@Override
	protected void onResume() {
		super.onResume(); 
		// Re-reads the extra from the current intent, which onNewIntent may have replaced.
		bankabcParam = getIntent().getStringExtra("from_bankabc_param"); // 获取到农行返回参数
		finish();
	}
}
