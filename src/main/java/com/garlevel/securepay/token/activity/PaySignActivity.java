/*
 * Runs a card-payment signing form: it fills labels from PaymentSession, resolves the entered card
 * number to a BankItem, shows input panels according to an eight-character flag string, validates
 * the input and sends payment and verify-code requests through async tasks. onCreate wires views,
 * data, listeners and the initial pay-type check in that order. Card-number input reaches
 * onCardNumberChanged from the text watcher, editor action and focus listeners, and from
 * onLayoutChange when the keyboard closes; a matched bank then drives refreshFormFields.
 * submitPayment sends the order and starts the SMS countdown, and submitSmsCode later sends the
 * code. Listener and task objects receive this activity, and several fields are package-private so
 * they can read and set the shared state.
 */
package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.base.util.ToastUtil;
import com.garlevel.securepay.token.SecurePayConstants;
import com.garlevel.securepay.token.model.Agreement;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.BankItem;
import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.ui.PayFormView;
import com.garlevel.securepay.token.util.AgreementOpener;
import com.garlevel.securepay.token.util.CardFormatter;
import com.garlevel.securepay.token.util.CertificateValidator;
import com.garlevel.securepay.token.util.ThemeHelper;
import com.garlevel.securepay.token.util.Validator;
import com.garlevel.securepay.token.widget.CountdownTimer;
import com.garlevel.securepay.token.widget.DateEditText;
import com.garlevel.securepay.token.widget.InputEditText;
import com.garlevel.securepay.token.widget.LLCheckBox;
import com.garlevel.securepay.token.widget.SmsCodeView;
import com.garlevel.securepay.token.widget.dialog.AlertDialogBuilder;
import com.garlevel.securepay.token.widget.dialog.CustomDialog;
import com.garlevel.securepay.token.widget.dialog.DialogFactory;
import com.garlevel.securepay.token.task.BankQueryTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaySignActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener {

	/**
	 * Root of the form. onResume registers this activity on it as a layout-change listener, which
	 * is how keyboard open and close are detected.
	 */
	private View rootView;

	private TextView amountText;
	private TextView currencyText;
	private TextView cardTypeText;
	View cardNoPanel;
	EditText cardNoInput;
	TextView bankNameText;
	private TextView supportBankLink;
	private View fieldsPanel;
	private View holderNamePanel;
	EditText holderNameInput;
	private View idNoPanel;
	EditText idNoInput;
	private View validityPanel;
	/**
	 * Declared as a TextView but holds a DateEditText; submitPayment casts it back to read
	 * getValidString.
	 */
	private TextView validDateInput;
	private View cvv2Panel;
	private EditText cvv2Input;
	private View phonePanel;
	private EditText phoneInput;
	private View submitPanel;
	private EditText verifyCodeInput;
	Button payButton;
	private TextView agreementText;

	private TextView smsCodeView;
	private Button sendSmsButton;
	private ImageView cardNoHelpIcon;
	private ImageView secureIconOn;
	private ImageView creditExpiryHelpIcon;
	private ImageView cvv2HelpIcon;
	private ImageView supportBankIcon;
	private ImageView secureIconOff;

	/**
	 * Starts hidden and is toggled by secureIconOff. While it is visible, certificate validity is
	 * validated and sent.
	 */
	private View extraPanel;
	EditText validityInput;
	/**
	 * In buildBankCard, when this box is both enabled and checked, the certificate validity
	 * becomes "99999999" whatever validityInput holds.
	 */
	LLCheckBox agreementCheckBox;

	private LLCheckBox saveCardCheckBox;

	/**
	 * In-flight bank lookup. queryCard compares its cardNo to skip a duplicate request and cancels
	 * it before starting another; resetForm also cancels it.
	 */
	BankQueryTask queryTask;

	/**
	 * Digits-only card number last handled by onCardNumberChanged; the same input returns early
	 * there.
	 */
	private String lastCardNo = "";
	/**
	 * Candidate banks matched by card length in onCardNumberChanged; null or empty leads to the
	 * "system busy" toast.
	 */
	List<BankItem> bankItems;
	private BankItem selectedBank;
	/**
	 * Eight-character flag string set by refreshFormFields. Characters 1, 3, 4, 5 and 6 equal to
	 * '1' show the holder name, ID number, phone, CVV2 and card-validity panels. It is null until
	 * refreshFormFields has run, and validateForm and submitPayment call charAt on it.
	 */
	private String cardBinPattern;

	/**
	 * Cached holder name and ID number. validateForm re-reads them from their fields only while
	 * that field has focus, and otherwise checks and sends the stored values.
	 */
	String holderName = "";
	String idNo = "";
	/**
	 * Card expiry set to the current year and month by refreshFormFields and formatted by
	 * buildBankCard.
	 */
	private int expiryYear;
	private int expiryMonth;

	/**
	 * keyboardThreshold is a third of the screen height (1920 gives 640). A layout bottom that
	 * moves by more than this counts as the keyboard opening or closing.
	 */
	private int screenHeight = 0;
	private int keyboardThreshold = 0;

	private CountdownTimer smsCountdown;
	/**
	 * Must be true before checkSmsCodeInput accepts a code. onCardNumberChanged resets it to false
	 * because a code sent for the old card no longer applies.
	 */
	boolean smsSent = false;
	/**
	 * Chooses which of secureIconOn and secureIconOff refreshFormFields shows. queryCard clears it
	 * before each new lookup.
	 */
	boolean secureMode = false;
	/**
	 * submitSmsCode refuses to send while this is false.
	 */
	boolean agreementChecked = false;
	CustomDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters. initViews fills the view fields that initData and bindListeners use,
		// and checkPayType may call refreshFormFields, which needs both the views and the session
		// data.
		super.onCreate(savedInstanceState);
		PayFormView contentView = new PayFormView(this);
		setContentView(contentView);
		initViews();
		initData();
		bindListeners();
		checkPayType();
	}

	private void initViews() {
		rootView = findViewById(ViewIds.rootView);
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		amountText = (TextView) findViewById(ViewIds.amountText);
		currencyText = (TextView) findViewById(ViewIds.currencyText);
		cardTypeText = (TextView) findViewById(ViewIds.cardTypeText);
		cardNoInput = (InputEditText) findViewById(ViewIds.cardNoInput);
		cardNoPanel = findViewById(ViewIds.cardNoPanel);
		bankNameText = (TextView) findViewById(ViewIds.bankNameText);
		supportBankLink = (TextView) findViewById(ViewIds.supportBankLink);
		// For bank codes "2" and "3" the support-bank link is hidden. fillSupportBank then skips
		// on that visibility, so this must run before initData.
		String bankCode = PaymentSession.getBankCode();
		if("2".equals(bankCode) || "3".equals(bankCode)) {
			supportBankLink.setVisibility(View.GONE);
		}
		fieldsPanel = findViewById(ViewIds.fieldsPanel);
		holderNamePanel = findViewById(ViewIds.holderNamePanel);
		holderNameInput = (InputEditText) findViewById(ViewIds.holderNameInput);
		idNoPanel = findViewById(ViewIds.idNoPanel);
		idNoInput = (InputEditText) findViewById(ViewIds.idNoInput);
		validityPanel = findViewById(ViewIds.validityPanel);
		validDateInput = (DateEditText) findViewById(ViewIds.validDateInput);
		cvv2Panel = findViewById(ViewIds.cvv2Panel);
		cvv2Input = (InputEditText) findViewById(ViewIds.cvv2Input);
		phonePanel = findViewById(ViewIds.phonePanel);
		phoneInput = (InputEditText) findViewById(ViewIds.phoneInput);
		submitPanel = findViewById(ViewIds.submitPanel);
		verifyCodeInput = (InputEditText) findViewById(ViewIds.verifyCodeInput);

		// Unless the mode is "disable", the code field takes at most six digits. Otherwise it
		// takes up to ten characters of text. These limits match the exact-6 and 4–10 length
		// checks in checkSmsCodeInput.
		if (!PaymentSession.getVerifyCodeMode().equals("disable")) {
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(6);
			verifyCodeInput.setFilters(filters);
			verifyCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else {
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(10);
			verifyCodeInput.setFilters(filters);
			verifyCodeInput.setInputType(InputType.TYPE_CLASS_TEXT);
		}

		payButton = (Button) findViewById(ViewIds.payButton);
		agreementText = (TextView) findViewById(ViewIds.agreementText);
		smsCodeView = (SmsCodeView) findViewById(ViewIds.smsCodeView);
		sendSmsButton = (Button) findViewById(ViewIds.sendSmsButton);
		cardNoHelpIcon = (ImageView) findViewById(ViewIds.cardNoHelpIcon);
		secureIconOn = (ImageView) findViewById(ViewIds.secureIconOn);
		creditExpiryHelpIcon = (ImageView) findViewById(ViewIds.creditExpiryHelpIcon);
		cvv2HelpIcon = (ImageView) findViewById(ViewIds.cvv2HelpIcon);
		secureIconOff = (ImageView) findViewById(ViewIds.secureIconOff);
		extraPanel = findViewById(ViewIds.extraPanel);
		extraPanel.setVisibility(View.GONE);
		validityInput = (InputEditText) findViewById(ViewIds.validityInput);
		agreementCheckBox = (LLCheckBox) findViewById(ViewIds.agreementCheckBox);
		supportBankIcon = (ImageView) findViewById(ViewIds.supportBankIcon);
		saveCardCheckBox = (LLCheckBox) findViewById(ViewIds.saveCardCheckBox);
		// The save-card box starts unchecked each time the form is created.
		saveCardCheckBox.setChecked(false);
		saveCardCheckBox.setOnCheckedChangeListener(new CardCheckedListener(this));
	}

	private void initData() {
		fillAmount();
		fillSupportBank();
		fillCardTypeText();
		// A card number preset in the session is shown and locked, so it cannot be edited.
		if (!TextUtils.isEmpty(PaymentSession.getCardNo())) {
			cardNoInput.setText(PaymentSession.getCardNo());
			cardNoInput.setEnabled(false);
		}
		SpannableString agreeText = new SpannableString(
				UiText.agreeServiceAgreement);
		// Colours the agreement text blue from index 2 to the end, so the first two characters
		// keep the default colour.
		agreeText.setSpan(new ForegroundColorSpan(ThemeHelper.getColorValue(
				this, "ll_stand_blue_color")), 2, agreeText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementText.setText(agreeText);

		screenHeight = getWindowManager().getDefaultDisplay().getHeight();// 屏幕高度
		keyboardThreshold = screenHeight / 3;// 计算临界值

		// The same callback class is attached again in submitPayment just before each start.
		smsCountdown = new CountdownTimer();
		smsCountdown.setCountdownListener(new CountdownCallback(this));
	}

	final void showNoticeDialog(String msg) {
		// Builds a two-button dialog with cancel and change-phone buttons and keeps it in
		// alertDialog. It is not shown here.
		alertDialog = DialogFactory.createTwoButtonDialog(this, msg, new DialogConfirmListener(this), UiText.cancel, new DialogCancelListener(this), UiText.changePhone);
		alertDialog.setTitle(UiText.tip);
	}

	private void fillAmount() {
		// An empty amount falls back to the placeholder label. The currency line shows the
		// money-order value followed by the yuan suffix.
		String amount = PaymentSession.getPayAmount();
		if (!TextUtils.isEmpty(amount)) {
			amountText.setText(amount);
		} else {
			amountText.setText("支付金额");
		}
		String currency = PaymentSession.getMoneyOrder();
		currencyText.setText(currency + "元");
	}

	private void fillSupportBank() {
		if (supportBankLink.getVisibility() == View.GONE) {
			return;
		}
		String bankLabel = PaymentSession.getSupportBanks();
		if (!TextUtils.isEmpty(bankLabel)) {
			String bankText = String.format(Locale.getDefault(),
					UiText.supportedBanksFormat, bankLabel);
			supportBankLink.setText(bankText);
		} else {
			supportBankLink.setText("支持银行>>");
		}
	}

	private void fillCardTypeText() {
		// Brand "0", "1" and "5" each get their own pay-type label; any other value, including
		// null, gets the generic bank-card label.
		String cardType = PaymentSession.getCardBrand();
		if ("0".equals(cardType)) {
			cardTypeText.setText(UiText.quickPay);
		} else if ("1".equals(cardType)) {
			cardTypeText.setText(UiText.authPay);
		} else if ("5".equals(cardType)) {
			cardTypeText.setText(UiText.newAuthPay);
		} else {
			cardTypeText.setText(UiText.bankCardPay);
		}
	}

	/**
	 * Maps "0" to the debit-card label and "1" to the credit-card label; anything else gives an
	 * empty string.
	 */
	final String cardTypeName(String brand) {
		if ("0".equals(brand)) {
			return "借记卡";
		} else if ("1".equals(brand)) {
			return "信用卡";
		}
		return "";
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id. cardNoHelpIcon and secureIconOn share one handler, and
		// secureIconOff only toggles extraPanel.
		if (v.getId() == ViewIds.payButton) {
			submitPayment();
		} else if (v.getId() == ViewIds.sendSmsButton) {
			submitSmsCode();
		} else if (v.getId() == ViewIds.agreementText) {
			showAgreementList();
		} else if (v.getId() == ViewIds.cardNoHelpIcon
				|| v.getId() == ViewIds.secureIconOn) {
			showCardNoHelp();
		} else if (v.getId() == ViewIds.creditExpiryHelpIcon) {
			showCreditExpiryHelp();
		} else if (v.getId() == ViewIds.cvv2HelpIcon) {
			showCvv2Help();
		} else if (v.getId() == ViewIds.supportBankIcon) {
			showSupportBankHelp();
		} else if (v.getId() == ViewIds.secureIconOff) {
			if (extraPanel.getVisibility() == View.VISIBLE) {
				extraPanel.setVisibility(View.GONE);
			} else {
				extraPanel.setVisibility(View.VISIBLE);
			}
		} else if (v.getId() == ViewIds.supportBankLink) {
			openSupportBanks();
		}
	}

	private void checkPayType() {
		// Bank codes "2" and "3" build the form straight away from session values. With no
		// selectedBank, refreshFormFields falls back to the session flag or the session card type.
		String bankCode = PaymentSession.getBankCode();
		if ("2".equals(bankCode) || "3".equals(bankCode)) {
			refreshFormFields();
		}
	}

	private void openSupportBanks() {
		Intent intent = new Intent();
		intent.setClass(this, MoreActivity.class);
		intent.putExtra("type", SecurePayConstants.WEBVIEW_URL_TYPE_SUPPORT_BANK);
		startActivity(intent);
	}

	/**
	 * Each help dialog formats its UiText template with the card's bank name. The expiry and CVV2
	 * dialogs also load an asset image, and the others pass null.
	 */
	private void showCardNoHelp() {
		new AlertDialogBuilder().create(
				this,
				String.format(Locale.getDefault(), UiText.cardNoHelpFormat,
						PaymentSession.getCardBankName()), UiText.holderNotes,
				null).show();
	}

	/**
	 * Shows the ID-expiry prompt and notes formatted with the card's bank name.
	 */
	private void showSupportBankHelp() {
		AlertDialogBuilder dialog = new AlertDialogBuilder();
		dialog.create(this, String.format(Locale.getDefault(), UiText.idExpiryPrompt, PaymentSession.getCardBankName()), UiText.idExpiryNotes, null).show();
	}

	private void showCreditExpiryHelp() {
		new AlertDialogBuilder().create(
				this,
				String.format(Locale.getDefault(),
						UiText.expiryHelpText, PaymentSession
								.getCardBankName()), UiText.expiryNotes,
				ThemeHelper.loadAssetDrawable(this, "ll_credit_time")).show();
	}

	private void showCvv2Help() {
		new AlertDialogBuilder()
				.create(this,
						String.format(Locale.getDefault(),
								UiText.cvvHelpText,
								PaymentSession.getCardBankName()),
						UiText.cvvNotes,
						ThemeHelper
								.loadAssetDrawable(this, "ll_credit_cvv2"))
				.show();
	}

	private void showAgreementList() {
		// Agreements come from the session for bank codes "2" and "3", otherwise from the matched
		// bank. If neither applies, an empty list is passed on.
		String bankCode = PaymentSession.getBankCode();
		List<Agreement> agreements = new ArrayList<Agreement>();
		if ("2".equals(bankCode) || "3".equals(bankCode)) {
			agreements = PaymentSession.getAgreements();
		} else if (selectedBank != null) {
			agreements = selectedBank.getAgreements();
		}

		new AgreementOpener(this, agreements).openAgreements();
	}

	private void bindListeners() {
		initBackButton();
		initHelpButton();
		// One focusListener instance serves the card number, holder name and ID number fields.
		cardNoInput.addTextChangedListener(cardNoWatcher);
		cardNoInput.setOnEditorActionListener(editorActionListener);
		cardNoInput.setOnFocusChangeListener(focusListener);
		holderNameInput.setOnFocusChangeListener(focusListener);
		idNoInput.setOnFocusChangeListener(focusListener);
		payButton.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		cardNoHelpIcon.setOnClickListener(this);
		secureIconOn.setOnClickListener(this);
		creditExpiryHelpIcon.setOnClickListener(this);
		cvv2HelpIcon.setOnClickListener(this);
		supportBankIcon.setOnClickListener(this);
		secureIconOff.setOnClickListener(this);
		supportBankLink.setOnClickListener(this);
		agreementCheckBox.setOnCheckedChangeListener(new AgreementCheckedListener(this));
		validityInput.addTextChangedListener(new ValidityTextWatcher(this));
	}

	/**
	 * 监听键盘高度
	 */
	@Override
	protected void onResume() {
		super.onResume();
		rootView.addOnLayoutChangeListener(this);
	}

	/**
	 * Gates the keyboard-close branch of onLayoutChange; while false, closing the keyboard does
	 * not process the card number.
	 */
	boolean layoutListening = false;

	/**
	 * 键盘收起后处理输入的银行卡号
	 */
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
							   int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Zero bottoms, as on a first layout, are ignored. If the bottom grows by more than the
		// threshold, the keyboard has closed: with a threshold of 640, a change from 1100 to 1800
		// grows by 700 and triggers card-number handling. Shrinking by that much means the
		// keyboard opened, and nothing is done.
		if (oldBottom != 0 && bottom != 0
				&& (oldBottom - bottom > keyboardThreshold)) {
			/** opened **/
		} else if (oldBottom != 0 && bottom != 0
				&& (bottom - oldBottom > keyboardThreshold) && layoutListening) {
			/** closed **/
			onCardNumberChanged(cardNoInput.getText().toString());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any running countdown so it does not outlive the activity.
		stopSmsCountdown();
	}

	public void queryCard(String cardNo) {
		// A number equal to the in-flight task's card or the last queried card is not sent again.
		// Otherwise the older task is cancelled, so at most one lookup is tracked at a time.
		if ((queryTask != null && queryTask.cardNo.equals(cardNo))
				|| (lastQueryCardNo != null && lastQueryCardNo.equals(cardNo))) {
			return;
		}
		if (queryTask != null) {
			queryTask.cancel(true);
			queryTask = null;
		}
		secureMode = false;
		queryBankInfo(cardNo);
	}

	private void queryBankInfo(String cardNo) {
		// A JSONException is only logged, and the request is still sent with whatever keys were
		// added before it.
		JSONObject params = new JSONObject();
		TokenInfo tokenInfo;
		try {
			tokenInfo = PaymentSession.getTokenInfo();
			params.put("oid_partner", PaymentSession.getOidPartner());
			params.put("api_version", "1.0");
			params.put("user_id", PaymentSession.getUserId());
			params.put("token", tokenInfo.getToken());
			params.put("card_no", cardNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The task is kept so queryCard and resetForm can cancel it or compare its card number.
		queryTask = (BankQueryTask) new BankQueryAsyncTask(this, this, cardNo).execute(params);
	}

	final List<Agreement> parseAgreements(String json) {
		// Null or empty JSON gives an empty list. Each element yields an Agreement whose title and
		// URL come from optString, so a missing key becomes an empty string. A parse error keeps
		// the items already added.
		List<Agreement> agreements = new ArrayList<Agreement>();
		if (TextUtils.isEmpty(json)) {
			return agreements;
		}
		try {
			JSONArray array = new JSONArray(json);
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					Agreement ag = new Agreement();
					ag.setTitle(object.optString("agreement_title"));
					ag.setUrl(object.optString("agreement_url"));
					agreements.add(ag);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return agreements;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 2 with RESULT_OK and data, the returned bind_mob number fills the phone
		// field and the payment is submitted again.
		if(requestCode == 2 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String phoneno = data.getStringExtra("bind_mob");
				phoneInput.setText(phoneno);
				submitPayment();
			}
		}
	}

	private void refreshFormFields() {
		// The flag comes from the matched bank first, then the session flag if it is non-empty,
		// then a default chosen by the session card type ("0" gives "11011001", anything else
		// "11011111").
		cardBinPattern = selectedBank != null ? selectedBank.getFillElementFlag() : !TextUtils.isEmpty(PaymentSession.getFillElementFlag()) ? PaymentSession.getFillElementFlag() : "0".equals(PaymentSession.getCardType()) ? "11011001" : "11011111";
		// A matched bank with an empty flag or one that is not eight characters falls back to a
		// default by the bank's card type. "11011001" shows name, ID and phone; "11011111" also
		// shows CVV2 and validity.
		if (selectedBank != null && (TextUtils.isEmpty(cardBinPattern) || (cardBinPattern.length() != 8))) {
			cardBinPattern = "0".equals(selectedBank.getCardType()) ? "11011001" : "11011111";
		}
		fieldsPanel.setVisibility(View.VISIBLE);
		if ('1' == cardBinPattern.charAt(1)) {
			holderNamePanel.setVisibility(View.VISIBLE);
			// A session account name is shown through ThemeHelper.maskSurname and the field is
			// locked. Without one, the field is cleared for typing. The ID and phone panels follow
			// the same rule.
			if (!TextUtils.isEmpty(PaymentSession.getAcctName())) {
				String nameText = ThemeHelper.maskSurname(PaymentSession.getAcctName());
				holderNameInput.setText(nameText);
				holderNameInput.setEnabled(false);
			} else {
				holderNameInput.setText("");
			}
		} else {
			holderNamePanel.setVisibility(View.GONE);
		}
		if ('1' == cardBinPattern.charAt(3)) {
			idNoPanel.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(PaymentSession.getIdNumber())) {
				idNoInput.setText(PaymentSession.getIdNumber());
				idNoInput.setEnabled(false);
			} else {
				idNoInput.setText("");
			}
		} else {
			idNoPanel.setVisibility(View.GONE);
		}

		if (secureMode) {
			secureIconOff.setVisibility(View.VISIBLE);
			secureIconOn.setVisibility(View.GONE);
		} else {
			secureIconOff.setVisibility(View.GONE);
			secureIconOn.setVisibility(View.VISIBLE);
		}

		if ('1' == cardBinPattern.charAt(4)) {
			phonePanel.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(PaymentSession.getUserPhone())) {
				phoneInput.setText(PaymentSession.getUserPhone());
				phoneInput.setEnabled(false);
			} else {
				phoneInput.setText("");
			}
		} else {
			phonePanel.setVisibility(View.GONE);
		}

		if ('1' == cardBinPattern.charAt(5)) {
			cvv2Panel.setVisibility(View.VISIBLE);
			cvv2Input.setText("");
		} else {
			cvv2Panel.setVisibility(View.GONE);
		}
		if ('1' == cardBinPattern.charAt(6)) {
			validityPanel.setVisibility(View.VISIBLE);
			// Validity starts at the current month and year, shown as month, then year, with their
			// Chinese unit characters.
			expiryYear = ThemeHelper.getCurrentYear();
			expiryMonth = ThemeHelper.getCurrentMonth();
			validDateInput.setText(expiryMonth + "月/" + expiryYear + "年");
		} else {
			validityPanel.setVisibility(View.GONE);
		}
		submitPanel.setVisibility(View.VISIBLE);
		// Any old verify code is cleared whenever the fields are rebuilt.
		verifyCodeInput.setText("");
	}

	final void resetForm() {
		// Hides all three panels, stops the countdown and cancels the lookup. Clearing
		// lastQueryCardNo lets the same card be queried again.
		cardNoPanel.setVisibility(View.GONE);
		fieldsPanel.setVisibility(View.GONE);
		submitPanel.setVisibility(View.GONE);
		stopSmsCountdown();
		if (queryTask != null) {
			queryTask.cancel(true);
			queryTask = null;
		}
		lastQueryCardNo = "";
	}

	private void submitPayment() {
		// Nothing is sent unless validateForm passes; it has already shown its own toast.
		if(!validateForm()) {
			return;
		}
		JSONObject params = new JSONObject();
		TokenInfo tokenInfo;
		try {
			tokenInfo = PaymentSession.getTokenInfo();
			params.put("oid_partner", PaymentSession.getOidPartner());
			params.put("api_version", "1.0");
			params.put("user_id", PaymentSession.getUserId());
			params.put("token", tokenInfo.getToken());
			params.put("no_order", PaymentSession.getNoOrder());
			params.put("money_order", PaymentSession.getMoneyOrder());
			// card_no is sent without spaces, and only when the session has no preset card. Name,
			// ID and phone are likewise sent only when the session lacks them and their panel is
			// shown.
			if (TextUtils.isEmpty(PaymentSession.getCardNo())) {
				params.put("card_no", cardNoInput.getText().toString().replace(" ", ""));
			}
			if ('1' == cardBinPattern.charAt(1) && holderNamePanel.getVisibility() == View.VISIBLE && TextUtils.isEmpty(PaymentSession.getAcctName())) {
				params.put("acct_name", holderName);
			}
			if ('1' == cardBinPattern.charAt(3) && idNoPanel.getVisibility() == View.VISIBLE && TextUtils.isEmpty(PaymentSession.getIdNumber())) {
				params.put("id_no", idNo);
			}
			if (extraPanel.getVisibility() == View.VISIBLE) {
				String date = validityInput.getText().toString();
				// The "长期" (long-term) entry is sent as "99999999"; any other text is sent
				// unchanged.
				params.put("certificate_validity", ("长期".equals(date)) ? "99999999" : date);
			}
			if (phonePanel.getVisibility() == View.VISIBLE && TextUtils.isEmpty(PaymentSession.getUserPhone())) {
				params.put("bind_mob", phoneInput.getText().toString().replace(" ", ""));
			}
			if (validityPanel.getVisibility() == View.VISIBLE) {
				params.put("vali_date", ((DateEditText) validDateInput).getValidString());
			}
			if (cvv2Panel.getVisibility() == View.VISIBLE) {
				params.put("cvv2", cvv2Input.getText().toString().trim());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The countdown below starts right after the request is dispatched, without waiting for
		// its result.
		new SubmitPayAsyncTask(this, this).execute(params);

		if (smsCountdown != null) {
			smsCountdown.setCountdownListener(new CountdownCallback(this));
			smsCountdown.start();
		}
	}

	private void submitSmsCode() {
		// checkSmsCodeInput also runs validateForm, so the form fields, the code and then the
		// agreement are checked in that order.
		if(!checkSmsCodeInput()) {
			return;
		}
		if (!agreementChecked) {
			ToastUtil.showToast(this, "请点击确认相关协议", Toast.LENGTH_SHORT);
			return;
		}
		JSONObject params = new JSONObject();
		TokenInfo tokenInfo;
		try {
			tokenInfo = PaymentSession.getTokenInfo();
			params.put("oid_partner", PaymentSession.getOidPartner());
			params.put("api_version", "1.0");
			params.put("user_id", PaymentSession.getUserId());
			params.put("token", tokenInfo.getToken());
			params.put("no_order", PaymentSession.getNoOrder());
			params.put("money_order", PaymentSession.getMoneyOrder());
			// Only the order identifiers and the trimmed code are sent. The card details travelled
			// with submitPayment.
			params.put("verify_code", verifyCodeInput.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new VerifyCodeAsyncTask(this, this, UiText.paying).execute(params);
	}

	private boolean checkSmsCodeInput() {
		String errorMsg = null;
		// If no code has been requested, the whole form is not checked and only the "get code
		// first" toast shows.
		if (!smsSent) {
			errorMsg = "请先获取短信验证码";
		} else {
			boolean valid = validateForm();
			if (!valid) {
				return false;
			}
			String verifyCode = this.verifyCodeInput.getText().toString().trim();
			// Mode "disable" accepts trimmed codes of 4 to 10 characters; any other mode needs
			// exactly 6.
			if (PaymentSession.getVerifyCodeMode().equals("disable")) {
				if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() >= 4 && verifyCode.length() <= 10) {
					return true;
				}
				errorMsg = "请输入正确的短信验证码";
			} else {
				if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() == 6) {
					return true;
				}
				errorMsg = "请输入正确的短信验证码";
			}
		}
		ToastUtil.showToast(this, errorMsg, Toast.LENGTH_SHORT);
		return false;
	}

	private boolean validateForm() {
		// The card number must have 13 to 19 characters once spaces are removed; "6222 0000 1111
		// 2222" becomes 16 and passes.
		String input = cardNoInput.getText().toString().replace(" ", "");
		if (TextUtils.isEmpty(input) || input.length() < 13 || input.length() > 19) {
			ToastUtil.showToast(this, "请输入有效的银行卡号", Toast.LENGTH_SHORT);
			return false;
		}

		if ('1' == cardBinPattern.charAt(1) && holderNamePanel.getVisibility() == View.VISIBLE && TextUtils.isEmpty(PaymentSession.getAcctName())) {
			// The stored holderName is refreshed only when the field has focus; otherwise the
			// value captured earlier is checked.
			if (holderNameInput.isFocused()) {
				holderName = holderNameInput.getText().toString().trim();
			}
			if (TextUtils.isEmpty(holderName) || !Validator.isChineseName(holderName)) {
				ToastUtil.showToast(this, "请输入正确的姓名", Toast.LENGTH_SHORT);
				return false;
			}
		}

		if ('1' == cardBinPattern.charAt(3) && idNoPanel.getVisibility() == View.VISIBLE && TextUtils.isEmpty(PaymentSession.getIdNumber())) {
			if (idNoInput.isFocused()) {
				idNo = idNoInput.getText().toString().trim();
			}
			if (TextUtils.isEmpty(idNo) || !CertificateValidator.isValid(idNo)) {
				ToastUtil.showToast(this, "请输入正确的证件号码", Toast.LENGTH_SHORT);
				return false;
			}
		}

		// A blank certificate validity is allowed, but non-blank text must pass
		// Validator.isValidDate. The toast duration 0 equals Toast.LENGTH_SHORT.
		if (extraPanel.getVisibility() == View.VISIBLE) {
			// 证件有效期
			input = validityInput.getText().toString();
			if (!ThemeHelper.isBlank(input) && !Validator.isValidDate(input)) {
				ThemeHelper.showToast(this, UiText.invalidIdExpiry, 0);
				return false;
			}
		} else {
			// When the extra panel is hidden its input is cleared, so old text does not remain.
			validityInput.setText("");
		}

		if (phonePanel.getVisibility() == View.VISIBLE) {
			input = phoneInput.getText().toString().replace(" ", "");

			if (TextUtils.isEmpty(input) || !Validator.isPhoneNumber(input)) {
				ToastUtil.showToast(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
				return false;
			}
		}

		if (cvv2Panel.getVisibility() == View.VISIBLE) {
			input = cvv2Input.getText().toString().replace(" ", "");
			// CVV2 must be exactly three characters once spaces are removed.
			if (TextUtils.isEmpty(input) || input.length() != 3) {
				ToastUtil.showToast(this, "请输入正确的CVV2", Toast.LENGTH_SHORT);
				return false;
			}
		}

		validityPanel.getVisibility();
		return true;
	}

	final void stopSmsCountdown() {
		// Cancels only a countdown that exists and has not finished.
		if (smsCountdown != null && !smsCountdown.isFinished()) {
			smsCountdown.cancel();
		}
	}

	final BankCard buildBankCard() {
		// Bank fields come from the matched bank, or from the session for codes "2" and "3";
		// otherwise they stay unset.
		BankCard card = new BankCard();
		String bankCode = PaymentSession.getBankCode();

		if (selectedBank != null) {
			card.setBankCode(selectedBank.getBankCode());
			card.setBankName(selectedBank.getBankName());
			card.setCardType(selectedBank.getCardType());
		} else if ("2".equals(bankCode) || "3".equals(bankCode)) {
			card.setBankCode(PaymentSession.getCardBankCode());
			card.setBankName(PaymentSession.getCardBankName());
			card.setCardType(PaymentSession.getCardType());
		}

		// The local holder is reused for each field in turn. Session values win over typed ones,
		// and typed values are used only when their panel is visible.
		String holder = !TextUtils.isEmpty(PaymentSession.getCardNo()) ? PaymentSession.getCardNo() : cardNoInput.getText().toString().replace(" ", "");
		card.setCardNo(holder);

		if (!TextUtils.isEmpty(PaymentSession.getAcctName())) {
			holder = PaymentSession.getAcctName();
			card.setAcctName(holder);
		} else if (holderNamePanel.getVisibility() ==  View.VISIBLE) {
			card.setAcctName(holderName);
		}

		if (!TextUtils.isEmpty(PaymentSession.getUserPhone())) {
			holder = PaymentSession.getUserPhone();
			card.setBindMobile(holder);
		} else if (phonePanel.getVisibility() ==  View.VISIBLE) {
			holder = phoneInput.getText().toString().replace(" ", "");
			card.setBindMobile(holder);
		}

		card.setCardStatus("0");
		if (!TextUtils.isEmpty(PaymentSession.getIdNumber())) {
			holder = PaymentSession.getIdNumber();
			card.setIdNo(holder);
		} else if (idNoPanel.getVisibility() ==  View.VISIBLE) {
			holder = idNoInput.getText().toString().replace(" ", "");
			card.setIdNo(holder);
		}

		if (extraPanel.getVisibility() ==  View.VISIBLE) {
			holder = validityInput.getText().toString().replace(" ", "");
			// An empty validity is not set on the card. The enabled and checked box replaces any
			// typed value with "99999999".
			if (agreementCheckBox.isEnabled() && agreementCheckBox.isChecked()) {
				holder = "99999999";
			}
			if (!TextUtils.isEmpty(holder)) {
				card.setCertificateValidity(holder);
			}
		}

		if (cvv2Panel.getVisibility() ==  View.VISIBLE) {
			holder = cvv2Input.getText().toString().replace(" ", "");
			card.setCvv2(holder);
		}

		if (validityPanel.getVisibility() ==  View.VISIBLE) {
			// Uses the month and year kept in expiryMonth and expiryYear, not text read from
			// validDateInput.
			String date = CardFormatter.formatExpiryDate(expiryMonth, expiryYear);
			card.setValidDate(date);
		}
		return card;
	}

    /*-----------非点击事件 start---------*/

	String lastQueryCardNo = "";
	/**
	 * Built during field initialisation with this activity, before onCreate runs; bindListeners
	 * attaches them.
	 */
	TextView.OnEditorActionListener editorActionListener = new EditorActionListener(this);
	View.OnFocusChangeListener focusListener = new FocusChangeListener(this);
	private TextWatcher cardNoWatcher = new CardNoTextWatcher(this);

	final void onCardNumberChanged(String cardNo) {
		// Spaces are removed before comparing, so reformatting the same digits does nothing.
		// lastCardNo updates before matching, so a rejected number is not retried until it
		// changes.
		String cardNumber = cardNo.replace(" ", "");
		if (lastCardNo.equals(cardNumber)) {
			return;
		}
		lastCardNo = cardNumber;
		// A new card voids any code already sent, so the SMS state, phone and code fields and the
		// countdown are reset.
		smsSent = false;
		phoneInput.setText("");
		// 清空短信验证码
		verifyCodeInput.setText("");
		stopSmsCountdown();

		if (bankItems != null && bankItems.size() > 0) {
			this.selectedBank = null;
			// The first bank whose trimmed card length equals the digit count is chosen; 16 digits
			// match "16". With no match, selectedBank stays null and the form is not refreshed.
			for (int i = 0; i < bankItems.size(); i++) {
				BankItem item = bankItems.get(i);
				if (String.valueOf(cardNumber.length()).equals(item.getCardLength().trim())) {
					this.selectedBank = item;
					break;
				}
			}
			if (this.selectedBank == null) {
				ToastUtil.showToast(this, "请输入有效的银行卡号", Toast.LENGTH_SHORT);
				return;
			}
			refreshFormFields();
		} else {
			ToastUtil.showToast(this, "系统繁忙，请稍候重试", Toast.LENGTH_SHORT);
		}
	}
    /*-----------非点击事件 end---------*/
}
