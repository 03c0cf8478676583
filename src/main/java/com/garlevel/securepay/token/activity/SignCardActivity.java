/*
 * Lets the user sign a bank card. It shows holder and card details read from PaymentSession,
 * collects a phone number and, when required, a CVV2 and an expiry date, then requests an SMS code
 * and submits it. onCreate builds the layout, looks up the views, wires the listeners, fills the
 * card text and creates the countdown timer, in that order, because the later steps use views
 * found by initViews. The get-code button validates input, launches SignApplyTask and starts the
 * countdown; the submit button checks the gating flags and the code format, then launches
 * SignVerifyTask. Fields such as btnGetCode, dialog, codeRequested and agreementChecked are
 * package-visible, so the listener and task classes that receive this activity can reach them.
 */
package com.garlevel.securepay.token.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.base.util.ToastUtil;
import com.garlevel.securepay.token.model.Agreement;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.ui.SignCardLayout;
import com.garlevel.securepay.token.util.AgreementOpener;
import com.garlevel.securepay.token.util.ThemeHelper;
import com.garlevel.securepay.token.util.Validator;
import com.garlevel.securepay.token.widget.CountdownListener;
import com.garlevel.securepay.token.widget.CountdownTimer;
import com.garlevel.securepay.token.widget.DateEditText;
import com.garlevel.securepay.token.widget.InputEditText;
import com.garlevel.securepay.token.widget.LLCheckBox;
import com.garlevel.securepay.token.widget.PhoneEditText;
import com.garlevel.securepay.token.widget.SmsCodeView;
import com.garlevel.securepay.token.widget.dialog.CustomDialog;
import com.garlevel.securepay.token.widget.dialog.DialogFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignCardActivity extends com.garlevel.securepay.token.activity.BaseActivity implements View.OnClickListener {
	
	private LLCheckBox cbAgreement;
    Button btnGetCode;
    private Button btnSubmit;
    private TextView tvAcctName, tvIdNo, tvCardNo, tvMaskedCardNo, tvBankName, tvAgreement;
    private PhoneEditText etPhone;
    private InputEditText etSmsCode, etCvv;
    private DateEditText etExpiry;
    private LinearLayout layoutCardInfo, layoutCvv, layoutExpiry;
    /**
     * Created in onCreate and null before then, which is why cancelCountdown and requestSmsCode
     * both check for null.
     */
    private CountdownTimer countdownTimer = null;
    private SmsCodeView smsCodeView;
    /**
     * submitVerifyCode refuses to send anything while this is false; this class only reads it.
     */
    boolean codeRequested = false;
    /**
     * Starts false to match the checkbox, which initViews clears; while it is false,
     * submitVerifyCode shows a prompt instead of sending.
     */
    boolean agreementChecked = false;
    /**
     * Holds the most recent change-phone dialog so that it can be dismissed before a new one
     * replaces it.
     */
    CustomDialog dialog;
    /**
     * Bound to this activity when the field is initialised, and re-attached to the timer before
     * every start.
     */
    CountdownListener countdownListener = new SignCountdownListener(this);

    /**
     * 按要素标志显示有效期和CVV2输入，返回是否显示有效期
     */
    private boolean updateInputVisibility(String fillFlag) {
        boolean expiryVisible = false;

        // Flag positions are zero-based: index 6 controls expiry and index 5 controls CVV2. For
        // example, "0000011" shows both fields, while "000001" shows only CVV2 because it is too
        // short to have an index 6. A null flag hides both.
        if (null != fillFlag && fillFlag.length() >= 7 && fillFlag.charAt(6) == '1') {
            layoutExpiry.setVisibility(View.VISIBLE);
            expiryVisible = true;
        } else {
            layoutExpiry.setVisibility(View.GONE);
        }

        if (null != fillFlag && fillFlag.length() >= 6 && fillFlag.charAt(5) == '1') {
            layoutCvv.setVisibility(View.VISIBLE);
        } else {
            layoutCvv.setVisibility(View.GONE);
        }
        // initViews ignores this return value; the visibility set above is what checkInput later
        // relies on.
        return expiryVisible;
    }

    /**
     * 提示对话框，可取消或修改手机号
     * @param message
     */
    final void showChangePhoneDialog(String message) {
        // Dismissing first keeps the old dialog from staying on screen after the field loses its
        // only reference to it.
        ThemeHelper.dismissSafely(dialog);
        dialog = DialogFactory.createTwoButtonDialog(this, message, new SignDialogCancelListener(this), UiText.cancel,
                new SignDialogChangePhoneListener(this), UiText.changePhone);
        dialog.setTitle(UiText.tip);
    }

    /**
     * 初始化
     */
    private void initViews() {
        setTitle(ThemeHelper.getStringValue(this, "ll_title_sign"));
        layoutCardInfo = (LinearLayout) findViewById(ViewIds.layoutCardInfo);
        tvAcctName = (TextView) findViewById(ViewIds.tvAcctName);
        tvIdNo = (TextView) findViewById(ViewIds.tvIdNo);
        tvCardNo = (TextView) findViewById(ViewIds.tvCardNo);
        tvMaskedCardNo = (TextView) findViewById(ViewIds.tvMaskedCardNo);
        tvBankName = (TextView) findViewById(ViewIds.tvBankName);
        etPhone = (PhoneEditText) findViewById(ViewIds.etPhone);
        etSmsCode = (InputEditText) findViewById(ViewIds.etSmsCode);

        // In any mode other than "disable", the code is numeric and capped at 6 characters; in
        // "disable" mode it is free text of up to 10. submitVerifyCode applies the matching length
        // rules.
        if (!PaymentSession.getVerifyCodeMode().equals("disable")) {
            InputFilter[] filters = {new InputFilter.LengthFilter(6)};
            etSmsCode.setFilters(filters);
            etSmsCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            InputFilter[] filters = {new InputFilter.LengthFilter(10)};
            etSmsCode.setFilters(filters);
            etSmsCode.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        btnGetCode = (Button) findViewById(ViewIds.btnGetCode);
        btnSubmit = (Button) findViewById(ViewIds.btnSubmit);
        layoutExpiry = (LinearLayout) findViewById(ViewIds.layoutExpiry);
        layoutCvv = (LinearLayout) findViewById(ViewIds.layoutCvv);

        // This must run after both layouts are found. checkInput decides what to validate from the
        // visibility it sets.
        updateInputVisibility(PaymentSession.getFillElementFlag());

        etCvv = (InputEditText) findViewById(ViewIds.etCvv);
        etExpiry = (DateEditText) findViewById(ViewIds.etExpiry);
        etExpiry.setDate(2017, 11);
        tvAgreement = (TextView) findViewById(ViewIds.tvAgreement);
        tvAgreement.setOnClickListener(this);
        cbAgreement = (LLCheckBox) findViewById(ViewIds.cbAgreement);
        // The box starts unchecked, and the listener is attached only afterwards, so this initial
        // call cannot reach AgreementCheckedListener.
        cbAgreement.setChecked(false);
        cbAgreement.setOnCheckedChangeListener(new AgreementCheckedListener(this));
        smsCodeView = (SmsCodeView) findViewById(ViewIds.smsCodeView);
    }

    /**
     * 刷新填充卡信息
     */
    private void fillCardInfo() {
        tvAcctName.setText(PaymentSession.getAcctName());
        tvIdNo.setText(PaymentSession.getIdNumber());
        tvCardNo.setText(PaymentSession.getCardNo());
        tvMaskedCardNo.setText(PaymentSession.getMaskedCardNo());
        String cardTypeText;
        // Only card type "0" is labelled debit; every other value is labelled credit.
        if (PaymentSession.getCardType().equals("0")) {
            cardTypeText = "  借记卡";
        } else {
            cardTypeText = "  信用卡";
        }
        tvBankName.setText(PaymentSession.getCardBankName() + cardTypeText);

        SpannableString ss = new SpannableString(UiText.agreeServiceAgreement);
   
        // The colour span runs from index 2 to the end, so the first two characters of the
        // agreement label keep the default colour.
        ss.setSpan(new ForegroundColorSpan(ThemeHelper.getColorValue(this, "ll_stand_blue_color")), 2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(ss);
    }


    /**
     * Must run after initViews, because the button fields are null until then.
     */
    private void initListeners() {
        initBackButton();
        initHelpButton();
        btnGetCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Returns true at once when the phone field is hidden, so CVV2 and expiry are not checked in
     * that case. Otherwise it checks the phone, then CVV2 if visible, then expiry if visible, and
     * stops at the first failure with a toast.
     */
    private boolean checkInput() {
        if (View.GONE == etPhone.getVisibility()) {
            return true;
        }
        String error;
        // The phone is validated with spaces removed, so a formatted entry such as "138 1234 5678"
        // is checked as its digits.
        if (etPhone.getVisibility() == View.VISIBLE && !Validator.isPhoneNumber(etPhone.getText().toString().replace(" ", ""))) {
            error = "请输入正确的手机号";
        } else {
            if (layoutCvv.getVisibility() == View.VISIBLE) {
                String cvv = etCvv.getText().toString().replace(" ", "");
                // After spaces are removed, CVV2 must be exactly 3 characters: "12 3" becomes
                // "123" and passes, while "1234" fails. This branch shows its own toast and
                // returns, unlike the phone and expiry branches, which share the toast at the end.
                if (TextUtils.isEmpty(cvv) || cvv.length() != 3) {
                    ToastUtil.showToast(SignCardActivity.this, "请输入正确的CVV2", Toast.LENGTH_SHORT);
                    return false;
                }
            }
            if (layoutExpiry.getVisibility() != View.VISIBLE) {
                return true;
            }
            String expiry = etExpiry.getDigits();
            // The expiry passes only if its digits are neither empty nor blank; otherwise control
            // falls through to the shared error toast.
            if (!TextUtils.isEmpty(expiry) && !ThemeHelper.isBlank(expiry)) {
                return true;
            }
            error = "有效期错误";
        }
        ToastUtil.showToast(SignCardActivity.this, error, Toast.LENGTH_SHORT);
        return false;
    }

	  /**
     * 取消倒计时
     */
    final void cancelCountdown() {
	      // A finished timer is left alone, and a null one is skipped, which covers onDestroy
	      // running before onCreate created it.
	      if (countdownTimer != null && !countdownTimer.isFinished()) {
	            countdownTimer.cancel();
	        }
	  }

    

    /**
     * When the session holds no agreement list, or an empty one, the user sees a busy message
     * instead of the agreement viewer.
     */
    private void openAgreements() {

        List<Agreement> agreements = PaymentSession.getAgreements();

        if (null == agreements || agreements.size() == 0) {
            ToastUtil.showToast(SignCardActivity.this, "系统繁忙，请稍候重试", Toast.LENGTH_SHORT);
        } else {
            new AgreementOpener(this, agreements).openAgreements();
        }
    }
	
   

    
    /**
     * 申请获取验证码
     */
    private void requestSmsCode() {
    	
        // A validation failure returns before the request is built or the countdown starts.
        if (!checkInput()) {
            return;
        }

        

        // The request carries partner id, API version, user id, token, order number and the bind
        // mobile with spaces removed. A JSONException is only logged, so the task still runs with
        // whatever fields were put before it.
        JSONObject request = new JSONObject();
        TokenInfo token = PaymentSession.getTokenInfo();
        try {
            request.put("oid_partner", PaymentSession.getOidPartner());
            request.put("api_version", "1.0");
            request.put("user_id", PaymentSession.getUserId());
            request.put("token", token.getToken());
            request.put("no_order", PaymentSession.getNoOrder());
            request.put("bind_mob", etPhone.getText().toString().replace(" ", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The countdown starts as soon as execute returns, not when the response arrives.
        new SignApplyTask(this, SignCardActivity.this).execute(request);

        if (countdownTimer != null) {
            countdownTimer.setCountdownListener(countdownListener);
            countdownTimer.start();
        }
    }

    /**
     * Copies card data from PaymentSession into a new BankCard. The bind mobile is set only when
     * the phone field is visible and otherwise keeps BankCard's default. The status is always "0".
     */
    final BankCard buildBankCard() {
        BankCard card = new BankCard();
        card.setBankName(PaymentSession.getCardBankName());
        card.setBankCode(PaymentSession.getCardBankCode());
        card.setCardType(PaymentSession.getCardType());
        card.setIdNo(PaymentSession.getIdNumber());
        card.setMaskedCardNo(PaymentSession.getMaskedCardNo());
        if (etPhone.getVisibility() == View.VISIBLE) {
            card.setBindMobile(etPhone.getText().toString().replace(" ", ""));
        }
        card.setCardStatus("0");
        card.setCardNo(PaymentSession.getCardNo());
        return card;
    }
   

    /**
     * 提交输入的验证码
     */
    private void submitVerifyCode() {
    	
        // The checks run in order: a code must have been requested, then the agreement ticked,
        // then the code format checked.
        if (!codeRequested) {
        	ToastUtil.showToast(SignCardActivity.this, "请先获取短信验证码", Toast.LENGTH_SHORT);
            
            return;
        }

        if (!agreementChecked) {
        	ToastUtil.showToast(SignCardActivity.this, "请点击确认相关协议", Toast.LENGTH_SHORT);
            return;
        }

        String code = etSmsCode.getText().toString().replace(" ", "");
        boolean numericCode = !PaymentSession.getVerifyCodeMode().equals("disable");
        // Numeric mode needs exactly 6 characters, and "disable" mode accepts 4 to 10. For
        // example, "12345" fails in numeric mode but passes in "disable" mode.
        if (TextUtils.isEmpty(code) || (numericCode && code.length() != 6) || (!numericCode && (code.length() < 4 || code.length() > 10))) {
            ToastUtil.showToast(SignCardActivity.this, "请输入正确的短信验证码", Toast.LENGTH_SHORT);
            return;
        }

        // Uses the same identity fields as the apply request, with verify_code in place of
        // bind_mob.
        JSONObject request = new JSONObject();
        TokenInfo token = PaymentSession.getTokenInfo();
        try {
            request.put("oid_partner", PaymentSession.getOidPartner());
            request.put("api_version", "1.0");
            request.put("user_id", PaymentSession.getUserId());
            request.put("token", token.getToken());
            request.put("no_order", PaymentSession.getNoOrder());
            request.put("verify_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new SignVerifyTask(this, this, UiText.loading).execute(request);

    }


    @Override
    public void onClick(View view) {
        // Views are matched by identity; a click from any view other than these three does
        // nothing.
        if (view == btnGetCode) {
            requestSmsCode();
        } else if (view == btnSubmit) {
            submitVerifyCode();
        } else if (view == tvAgreement) {
            openAgreements();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, since findViewById searches this layout.
        SignCardLayout layout = new SignCardLayout(this);
        setContentView(layout);
        initViews();
        initListeners();
        fillCardInfo();

        // The timer is created only after the views are set up, and the shared countdownListener
        // is attached straight away.
        countdownTimer = new CountdownTimer();
        countdownTimer.setCountdownListener(countdownListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so that its listener, which holds this activity, is not called
        // after the activity is destroyed.
        cancelCountdown();
    }

}
