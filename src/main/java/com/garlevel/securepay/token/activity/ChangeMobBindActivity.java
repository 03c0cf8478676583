/*
 * Lets the user change the mobile number reserved for one bank card. It shows the card passed in
 * the "bankcard" intent extra, then takes a new number and an SMS code. sendBindMobile validates
 * the number, posts the partner id, user id, token, agreement number and new number through
 * BindMobileTask, and starts the countdown. submitVerifyCode checks the code's length against the
 * session's verify-code mode and posts it through VerifyCodeTask. The running countdown keeps
 * btnSubmit disabled, and onDestroy dismisses the SMS dialog and stops the countdown.
 */
package com.garlevel.securepay.token.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.base.util.ToastUtil;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.ui.ChangeMobLayout;
import com.garlevel.securepay.token.util.ThemeHelper;
import com.garlevel.securepay.token.util.Validator;
import com.garlevel.securepay.token.widget.AutoCodeEditText;
import com.garlevel.securepay.token.widget.CountdownListener;
import com.garlevel.securepay.token.widget.CountdownTimer;
import com.garlevel.securepay.token.widget.dialog.CustomDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全屏修改手机号Activity。
 */
public class ChangeMobBindActivity extends BaseActivity {

    private TextView tvMobileHint;
    private TextView tvCardInfo;
    EditText etMobile;          //预留手机号输入
    AutoCodeEditText etVerifyCode; //短信验证码输入
    Button btnSubmit;
    private Button btnSendCode;
    private ImageView ivClose;

    /**
     * Replaced in fillBankInfo by the intent extra, which can be null, so later methods such as
     * submitVerifyCode check for null before using it.
     */
    BankCard bankCard = new BankCard();
    private CountdownTimer countdown = null;
    CustomDialog smsReceiver;
    /**
     * When non-empty, this overrides the card's own agreement number in the verify-code request.
     */
    String agreementNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ChangeMobLayout(this));
        initViews();
        bindListeners();
        fillBankInfo();

        // 初始化短信验证码倒计时
        countdown = new CountdownTimer();
        // countdownCallback is a field initializer, so it is already assigned when onCreate runs
        // and the listener set here is not null.
        countdown.setCountdownListener(countdownCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs before the countdown is stopped so an open SMS dialog does not outlive the
        // activity.
        ThemeHelper.dismissSafely(smsReceiver);

        cancelCountdown();
    }

    private void initViews() {
        setTitleIcon(0);

        // Modify the title
        setTitle(UiText.changePhone);

        tvMobileHint = (TextView) findViewById(ViewIds.viewId101801);
        tvCardInfo = (TextView) findViewById(ViewIds.viewId101802);
        etMobile = (EditText) findViewById(ViewIds.viewId100116);

        // 设定短信验证码输入长度
        etVerifyCode = (AutoCodeEditText) findViewById(ViewIds.viewId100121);
        // The two branches match submitVerifyCode's checks: unless the mode is "disable", input is
        // limited to 6 numeric characters, otherwise to 10 characters of free text.
        if(!PaymentSession.getVerifyCodeMode().equals("disable")) {
            InputFilter[] editFilters = {new InputFilter.LengthFilter(6)};
            etVerifyCode.setFilters(editFilters);
            etVerifyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            InputFilter[] editFilters = {new InputFilter.LengthFilter(10)};
            etVerifyCode.setFilters(editFilters);
            etVerifyCode.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        btnSubmit = (Button) findViewById(ViewIds.viewId100123);
        btnSendCode = (Button) findViewById(ViewIds.viewId100124);

        // 去除title的叉
        ivClose = (ImageView) findViewById(ViewIds.viewId100002);
        // Hides the title bar's close icon, leaving only the back button that initBackButton
        // wires.
        ivClose.setVisibility(View.GONE);
    }

    void focusView(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * 将列表中协议号相同的银行卡的预留手机号更新为指定卡的手机号
     */
    final void updateBindMobile(List<BankCard> list, BankCard card) {
        // Gives the new number to every list entry that shares the card's agreement number. For
        // example, if two entries share card's agreement number, both get its bind mobile. A null
        // list, an empty list or a null card changes nothing, and null entries are skipped.
        if (list != null && list.size() > 0 && card != null) {
            for (BankCard item : list) {
                if (item != null && item.getAgreementNo().equals(card.getAgreementNo())) {
                    item.setBindMobile(card.getBindMobile());
                }
            }
        }
    }

    private void fillBankInfo() {
        if (getIntent() == null) {
            return;
        }

        // Overwrites the default empty card, and the method returns early if the extra is missing.
        bankCard = getIntent().getParcelableExtra("bankcard");
        if (bankCard == null) {
            return;
        }

        tvMobileHint.setText(bankCard.getBankName());
        String bankName = bankCard.getCardTypeName();
        if(TextUtils.isEmpty(bankName)) {
            String cardType= bankCard.getCardType();
            // Used only when the card has no type name: type "0" shows the debit card label and
            // "1" the credit card label. Any other type keeps the empty name.
            if("0".equals(cardType)) {
                bankName = "借记卡";
            }else if("1".equals(cardType)){
                bankName = "信用卡";
            }
        }
        // Prefers the masked number and falls back to the full card number. Either is passed to
        // lastFourDigits, so only its tail is displayed.
        String lastfour = TextUtils.isEmpty(bankCard.getMaskedCardNo()) ? bankCard.getCardNo() : bankCard.getMaskedCardNo();
        tvCardInfo.setText(bankName + " | 尾号" + ThemeHelper.lastFourDigits(lastfour));

        // Reached only when a card was loaded. The early returns skip focusing the mobile field.
        focusView(etMobile);
    }

    private void bindListeners() {
        initBackButton();

        // 手机号输入监听
        etMobile.addTextChangedListener(new MobileTextWatcher(this));

        // 短信验证码输入监听
        etVerifyCode.addTextChangedListener(new CodeTextWatcher(this));

        btnSubmit.setOnClickListener(new SubmitClickListener(this));

        btnSendCode.setOnClickListener(new SendCodeClickListener(this));
    }

    /**
     * 根据倒计时状态和手机号输入刷新btnSubmit的可点击状态
     */
    void refreshSubmitState() {
        // Spaces are stripped here and in every other read of the inputs, so formatted input like
        // "138 0000 0000" is checked as 11 digits.
        String strMobile = etMobile.getText().toString().replace(" ", "");

        // Submit stays disabled while the countdown started by sendBindMobile is still running,
        // and whenever the mobile field is blank.
        if (!countdown.isFinished() || ThemeHelper.isBlank(strMobile)) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
    }

    /**
     * 根据手机号校验结果和验证码输入刷新btnSendCode的可点击状态
     */
    void refreshSendCodeState() {
        String strVerifyCode = etVerifyCode.getText().toString().replace(" ", "");

        // checkMobileValid runs first and shows a toast whenever the number is invalid, even when
        // the code field is blank.
        if (checkMobileValid() && !ThemeHelper.isBlank(strVerifyCode)) {
            btnSendCode.setEnabled(true);
        } else {
            btnSendCode.setEnabled(false);
        }

    }

    private boolean checkMobileValid() {
        String trimmedMobile = etMobile.getText().toString().replace(" ", "");

        if (!Validator.isPhoneNumber(trimmedMobile)) {
            ThemeHelper.showToast(this, UiText.invalidPhone, Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    //提交新预留手机号并启动验证码倒计时
    final void sendBindMobile() {
        String mobile = etMobile.getText().toString().replace(" ", "");

        // An invalid number returns here, before any request is built and before the countdown
        // starts.
        if (!Validator.isPhoneNumber(mobile)) {
            ThemeHelper.showToast(this, UiText.invalidPhone, Toast.LENGTH_SHORT);
            return;
        }

        JSONObject jObj = new JSONObject();
        TokenInfo info = PaymentSession.getTokenInfo();
        try {
            jObj.put("oid_partner", PaymentSession.getOidPartner());
            jObj.put("api_version", "1.0");
            jObj.put("user_id", PaymentSession.getUserId());//user id

            jObj.put("token", info.getToken());

            // no_agree is sent only when the card has a non-empty agreement number.
            if (bankCard != null && !TextUtils.isEmpty(bankCard.getAgreementNo())) {
                jObj.put("no_agree", bankCard.getAgreementNo());
            }
            jObj.put("bind_mob", mobile);
        } catch (JSONException e) {
            // A JSON failure is only printed, so the request below still goes out with whatever
            // fields were put before the failure.
            e.printStackTrace();
        }

        new BindMobileTask(this, this, "处理中...").execute(jObj);
        // The countdown starts as soon as the task is executed, not when its result arrives.
        countdown.start();
    }

    /**
     * 停止尚未结束的倒计时
     */
    final void cancelCountdown() {
        // Does nothing before onCreate has created the timer, or once the timer has finished.
        if ((countdown == null) || countdown.isFinished()) {
            return;
        }

        countdown.cancel();
    }

    /**
     * 准备提交用户输入的短信验证码
     */
    final void submitVerifyCode() {
        if (bankCard == null) {
            return;
        }

        String fmtVerifyCode = etVerifyCode.getText().toString().replace(" ", "");
        boolean isCheckCode = !PaymentSession.getVerifyCodeMode().equals("disable");
        // In check mode, only exactly 6 characters pass: "12345" is rejected and "123456" is
        // accepted. In "disable" mode the code needs 4 to 10 characters: "abc" is rejected and
        // "abcd" is accepted.
        if (TextUtils.isEmpty(fmtVerifyCode) || ((isCheckCode && fmtVerifyCode.length() != 6) ||
                (!isCheckCode && (fmtVerifyCode.length() < 4 || fmtVerifyCode.length() > 10)))) {
            ToastUtil.showToast(this, "请输入正确的短信验证码", Toast.LENGTH_SHORT);
            return;
        }

        String noAgree = bankCard.getAgreementNo();
        if (!TextUtils.isEmpty(agreementNo)) {
            noAgree = agreementNo;
        }

        JSONObject jObj = new JSONObject();
        TokenInfo info = PaymentSession.getTokenInfo();
        try {
            jObj.put("oid_partner", PaymentSession.getOidPartner());
            jObj.put("api_version", "1.0");
            jObj.put("user_id", PaymentSession.getUserId());//user id

            jObj.put("token", info.getToken());
            jObj.put("no_agree", noAgree);
            jObj.put("verify_code", fmtVerifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new VerifyCodeTask(this, this, "处理中...").execute(jObj);
    }

    /**
     * 验证码倒计时监听器
     */
    CountdownListener countdownCallback = new CountdownCallback2(this);


}
