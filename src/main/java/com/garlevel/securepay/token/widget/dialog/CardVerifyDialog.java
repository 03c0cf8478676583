/*
 * Runs an SMS code confirmation dialog on top of CustomDialog, reading user, token, order and card
 * data from PaymentSession. show creates the countdown timer, builds the layout, binds the
 * listeners and requests a code, in that order, before the dialog appears. requestAuthCode and
 * submitVerifyCode each send a JSON body with the partner, user, token and order fields through
 * their own async task, and verifyInput checks the typed code before it is submitted. handleAction
 * lets the change-phone flow restart the request, and returnCancelled reports ReturnInfo.CODE1006
 * to the merchant through BaseUtil.returnMerchant.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.securepay.token.layout.CardVerifyLayout;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.FlagHolder;
import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.util.ThemeHelper;
import com.garlevel.securepay.token.widget.CountdownListener;
import com.garlevel.securepay.token.widget.CountdownTimer;
import com.garlevel.securepay.token.widget.GridEditText;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CardVerifyDialog extends CustomDialog {

	private View infoPanel;
	GridEditText authCodeInput;
	Button verifyButton;
	
	private View authPanel;
	Button resendButton;
	Button cancelButton;
	
	TextView tipView;
	CustomDialog subDialog;
	
	/**
	 * Stays null until show creates it, which is why every keypad helper checks for null first.
	 */
	private CountdownTimer keypad;
	
	public CardVerifyDialog(Context context) {
		super(context);
	}
	
	/**
	 * The one listener is shared by each timer that show creates, and it is reattached on every
	 * start.
	 */
	CountdownListener keypadListener = new VerifyCountdownListener(this);

	private void findViews() {
		// The whole layout is built in code, and its child views are looked up by ViewIds
		// constants.
		View vf = new CardVerifyLayout(context);
		
		infoPanel = vf.findViewById(ViewIds.signInfoPanel);
		authCodeInput = (GridEditText) vf.findViewById(ViewIds.authCodeInput);
		// Auto-fill follows the same flag that, in refreshView, swaps the verify button for the
		// resend and cancel panel.
		authCodeInput.setIsAutoGetAuthCode(FlagHolder.isEnabled());
		verifyButton = (Button) vf.findViewById(ViewIds.verifyButton);
		
		authPanel = vf.findViewById(ViewIds.authPanel);
		resendButton = (Button) vf.findViewById(ViewIds.resendButton);
		cancelButton = (Button) vf.findViewById(ViewIds.cancelButton);
		
		tipView = (TextView) vf.findViewById(ViewIds.tipText);
		
		setTitle(ThemeHelper.getStringValue(context, "ll_title_sign_dialog"));
		setIcon(0);
		setRightIcon(ThemeHelper.createDrawableById(context, 300118), new RightIconClickListener(this));
		
		setBody(vf);
		refreshView();
	}
	
	private void refreshView( ) {
		infoPanel.setVisibility(View.VISIBLE);
		tipView.setVisibility(View.VISIBLE);
		tipView.setText(String.format(Locale.getDefault(), UiText.smsConfirmNotice, PaymentSession.getUserPhone()));
		
		String type = PaymentSession.getVerifyCodeMode();
		authCodeInput.setCellMode(type);
		// For example, mode "disable" with the flag off still shows the resend panel, and any
		// other mode with the flag off shows only the verify button.
		if (FlagHolder.isEnabled() || (!TextUtils.isEmpty(type) && "disable".equals(type))) {
			authPanel.setVisibility(View.VISIBLE);
			verifyButton.setVisibility(View.GONE);
		} else {
			authPanel.setVisibility(View.GONE);
			verifyButton.setVisibility(View.VISIBLE);
		}
		
		showKeypad();
	}
	
	/**
	 * Sends the same fields as requestAuthCode plus verify_code. A JSONException is only printed,
	 * so the task still runs with whatever fields were added.
	 */
	private void submitVerifyCode(String code) {
		JSONObject requestJSONData = new JSONObject();
		TokenInfo tokenInfo = PaymentSession.getTokenInfo();
		try {
			requestJSONData.put("oid_partner", PaymentSession.getOidPartner());
			requestJSONData.put("api_version", "1.0");
			requestJSONData.put("user_id", PaymentSession.getUserId());
			requestJSONData.put("token", tokenInfo.getToken());
			requestJSONData.put("no_order", PaymentSession.getNoOrder());
			requestJSONData.put("verify_code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new SubmitVerifyCodeTask(this, context, "处理中...").execute(requestJSONData);
	}
	
	private void bindListeners() {
		authCodeInput.setAuthCodeListener(new AuthCodeInputListener(this));
		
		verifyButton.setOnClickListener(new VerifyButtonListener(this));
		
		cancelButton.setOnClickListener(new CancelButtonListener(this));
		
		resendButton.setOnClickListener(new ResendButtonListener(this));
		
		setOnCancelListener(new VerifyCancelListener(this));
	}
	
	/**
	 * Any earlier sub-dialog is dismissed before it is replaced, so only one is referenced at a
	 * time. The new one offers a cancel action and a change-phone action.
	 */
	final void showSubDialog(String message) {
		ThemeHelper.dismissSafely(subDialog);
		subDialog = DialogFactory.createTwoButtonDialog(context, message, 
								new SubDialogCancelListener(this), 
								UiText.cancel,
								new ChangePhoneListener(this), 
								UiText.changePhone);
		subDialog.setTitle(UiText.tip);
	}

	private void loadInfo() {
		requestAuthCode();
	}
	
	/**
	 * Builds the cancel result from ReturnInfo.CODE1006. If building the JSON fails, the error is
	 * printed and nothing is sent to the merchant.
	 */
	final void returnCancelled() {
		JSONObject json = new JSONObject();
		try {
			json.put("ret_code", ReturnInfo.CODE1006.retCode);
			json.put("ret_msg", ReturnInfo.CODE1006.retMsg);
			BaseUtil.returnMerchant(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	final void verifyInput () {
		String code = authCodeInput.getText().toString().trim();
		// six digits unless the mode is "disable", then 4 to 10 characters
		boolean isCodeLengthSpecified = !(PaymentSession.getVerifyCodeMode().equals("disable"));
		// For example, "12345" (five characters) passes in mode "disable" but fails in any other
		// mode, which needs exactly six.
		if (TextUtils.isEmpty(code)
			|| (isCodeLengthSpecified && code.length() != 6)
			|| (!isCodeLengthSpecified 
				&& (code.length() < 4 || code.length() > 10))) {
			ThemeHelper.showToast(context, (CharSequence) UiText.invalidSmsCode, 0);
		} else {
			submitVerifyCode(code);
		}
	}
	
	/**
	 * Starts the code request asynchronously and restarts the countdown right away, without
	 * waiting for the reply.
	 */
	final void requestAuthCode() {
		JSONObject requestJSONData = new JSONObject();
		TokenInfo tokenInfo = PaymentSession.getTokenInfo();
		try {
			requestJSONData.put("oid_partner", PaymentSession.getOidPartner());
			requestJSONData.put("api_version", "1.0");
			requestJSONData.put("user_id", PaymentSession.getUserId());
			requestJSONData.put("token", tokenInfo.getToken());
			requestJSONData.put("no_order", PaymentSession.getNoOrder());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new RequestAuthCodeTask(this, context, "处理中...").execute(requestJSONData);
		showKeypad();
	}
	
	final BankCard buildBankCard() {
		BankCard bc = new BankCard();
		bc.setBankName(PaymentSession.getCardBankName());
		bc.setMaskedCardNo(PaymentSession.getMaskedCardNo());
		bc.setCardType(PaymentSession.getCardType());
		bc.setAcctName(PaymentSession.getAcctName());
		bc.setCardNo(PaymentSession.getCardNo());
		bc.setBindMobile(PaymentSession.getUserPhone());
		// The card status is always set to "0", and every other field is copied from
		// PaymentSession.
		bc.setCardStatus("0");
		bc.setIdNo(PaymentSession.getIdNumber());
		return bc;
	}

	/**
	 * With no timer yet this does nothing; otherwise the listener is attached again before the
	 * timer starts.
	 */
	private void showKeypad() {
		if (keypad != null) {
			keypad.setCountdownListener(keypadListener);
			keypad.start();
		}
	}
	
	final void hideKeypad() {
		if (keypad != null && !keypad.isFinished()) {
			keypad.cancel();
		}
	}
	
	/**
	 * The tip is hidden only while a countdown is still running; once the countdown has finished,
	 * the tip stays visible.
	 */
	private void hideKeypadAndTip() {
		if (keypad != null && !keypad.isFinished()) {
			keypad.cancel();
			tipView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Only "modifyPhone" is handled: it stops the countdown, requests a new code and clears the
	 * typed one. Any other action is ignored.
	 */
	public void handleAction(String action) {
		if ("modifyPhone".equals(action)) {
			hideKeypadAndTip();
			requestAuthCode();
			authCodeInput.setText("");
		}
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// Stopping the countdown after dismissal means no countdown keeps running for a closed
		// dialog.
		hideKeypad();
	}
	
	@Override
	public void show() {
		// The timer must exist before findViews, whose refreshView starts it, and the views must
		// be found before listeners are bound and a code is requested.
		keypad = new CountdownTimer();
		keypad.setCountdownListener(keypadListener);
		findViews();
		bindListeners();
		loadInfo();
		super.show();
	}
}
