/*
 * Drives a payment dialog that either shows a bank card or collects an SMS verification code. It
 * picks the layout from the mode in PaymentSession.getBankCode() and the value of
 * PaymentSession.getUserPhone(). show() creates the countdown timer, then findViews, bindListeners
 * and initAmount fill and wire the views before the dialog appears. submitPayment and
 * submitVerifyCode build JSON requests from PaymentSession values and hand them to
 * BankCardSignTask and VerifyCodeTask, whose callbacks reach back into the package-visible fields.
 * handleEvent lets outside code refresh the card or phone, and dismiss closes the helper dialogs
 * and stops the countdown.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.securepay.token.activity.PaySignActivity;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.FlagHolder;
import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.ui.SignLayoutView;
import com.garlevel.securepay.token.util.ThemeHelper;
import com.garlevel.securepay.token.widget.CountdownListener;
import com.garlevel.securepay.token.widget.CountdownTimer;
import com.garlevel.securepay.token.widget.GridEditText;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bank card selection or SMS verification dialog.
 */
public class BankListDialog extends CustomDialog {

    Button agreeButton;
    Button cancelButton;
    Button backButton;
    Button nextButton;
    TextView smsHintText;
    Button switchButton;
    private TextView amountText;
    // Card selection area.
    private View smsLayout;
    private TextView cardInfoText;
    // SMS verification area.
    View bindLayout;
    private View cardBindLayout;
    GridEditText authCodeInput;
    /**
     * Card whose details are displayed and whose agreement number is sent in mode "0". It is set
     * by showCard and prepareCard, and replaced when a different card is picked from the list.
     */
    BankCard selectedCard;
    CustomDialog pendingDialog;
    /**
     * Dismissed together with pendingDialog whenever this dialog is dismissed.
     */
    BankSelectDialog pendingRequest = null;
    CountdownTimer verifyController; // SMS verification countdown control.
    /**
     * Copied from PaymentSession.getUserPhone() in refreshMode. In mode "0", "1" shows the card
     * alone and "4" adds the SMS area. A value of "1" also adds mod_passwd to the payment request
     * and makes BankCardSignTask open the code input after the SMS is sent.
     */
    String payType;
    SignDialogListener callback = new SignActionHandler(this);
    /**
     * Reattached to the timer every time the countdown is started, so each start reports to this
     * dialog.
     */
    CountdownListener verifyListener = new VerifyCountdownListener(this);

    /**
     * Bank card and SMS verification dialog, used to display bank cards and SMS
     * verification.
     * @param context Activity context
     */
    public BankListDialog(Context context) {
        super(context);
    }

    /**
     * Shows the card's type name, bank name and only the last four characters of its number, e.g.
     * "12345678" is shown as "5678". A number shorter than four characters is shown whole.
     */
    void showCard(BankCard card) {
        this.selectedCard = card;
        String bankName = this.selectedCard.getBankName();
        String cardNo = this.selectedCard.getCardNo();
        if (cardNo.length() >= 4) {
            cardNo = cardNo.substring(cardNo.length() - 4);
        }
        String cardInfo = String.format(Locale.getDefault(), UiText.cardLabelFormat, this.selectedCard.getCardTypeName(), bankName, cardNo);
        this.cardInfoText.setText(cardInfo);
    }

    /**
     * With a null or empty list, opens PaySignActivity and shows nothing.
     */
    private void chooseCard(List<BankCard> cards) {
        if (cards == null || cards.size() <= 0) {
            Intent intent = new Intent();
            intent.setClass(context, PaySignActivity.class);
            context.startActivity(intent);
            return;
        }

        // With a card already selected, re-shows whichever list entry has the same agreement
        // number, so the fresher list object replaces the old one. If no entry matches, the
        // display stays as it was.
        if (selectedCard != null) {
            // Refresh the selected card from the card list.
            for (BankCard card : cards) {
                if (card != null && card.getAgreementNo().equals(selectedCard.getAgreementNo())) { // Match by agreement number.
                    showCard(card);
                }
            }
        } else {
            // Show the first card.
            showCard(cards.get(0));
        }
    }

    /**
     * Inflates SignLayoutView and looks up every view this class uses. All later methods assume
     * these fields are set, so this must run before bindListeners and initAmount.
     */
    private void findViews() {
        View content = new SignLayoutView(context);

        amountText = (TextView) content.findViewById(ViewIds.viewId101300);
        smsLayout = content.findViewById(ViewIds.viewId100107);
        cardInfoText = (TextView) content.findViewById(ViewIds.viewId100108);
        bindLayout = content.findViewById(ViewIds.viewId100151);
        authCodeInput = (GridEditText) content.findViewById(ViewIds.viewId100121);
        // Whether the input fetches the code by itself follows the same FlagHolder flag that
        // updateButtons reads.
        authCodeInput.setIsAutoGetAuthCode(FlagHolder.isEnabled());
        nextButton = (Button) content.findViewById(ViewIds.viewId100506);
        agreeButton = (Button) content.findViewById(ViewIds.viewId100123);
        cardBindLayout = content.findViewById(ViewIds.viewId101902);
        cancelButton = (Button) content.findViewById(ViewIds.viewId101900);
        backButton = (Button) content.findViewById(ViewIds.viewId101901);
        switchButton = (Button) content.findViewById(ViewIds.viewId100150);
        smsHintText = (TextView) content.findViewById(ViewIds.viewId100400);

        setTitle(ThemeHelper.getStringValue(context, "ll_title"));
        setIcon(0);
        // The left title button is only shown in mode 0; the close button is always shown.
        if ("0".equals(PaymentSession.getBankCode())) {
            setLeftIcon(ThemeHelper.createDrawableById(context, 300104), new TitleLeftClickListener(this));
        }
        setRightIcon(ThemeHelper.createDrawableById(context, 300118), new TitleRightClickListener(this));
        setBody(content);

        // refreshMode sets the visibility of the views found above, so it has to run last.
        refreshMode();
    }

    /**
     * Show the layout for the current mode.
     */
    private void refreshMode() {
        // Mode "0" shows the card: payType "1" shows it alone, "4" adds the SMS area, and any
        // other value leaves the inflated layout as it is. Modes "1" and "4" hide the card and go
        // straight to code entry. Any other mode changes nothing.
        String code = PaymentSession.getBankCode();
        payType = PaymentSession.getModPasswd();

        if ("0".equals(code)) {
            if (payType.equalsIgnoreCase("1")) {
                showCardOnly();
            } else if (payType.equalsIgnoreCase("4")) {
                showSmsLayout();
            }
        } else if ("1".equals(code) || "4".equals(code)) {
            // Modes 1 and 4 go straight to SMS verification.
            showSmsCodeMode();
        }
    }

    /**
     * Apply a new mobile number to the selected card, or refresh the card from the card list.
     */
    private void updatePhone(String phone) {
        // With an empty list and a selected card, only that card's bind mobile changes. Otherwise
        // the phone is not applied and chooseCard refreshes from the list. When the list is empty
        // and nothing is selected, chooseCard opens PaySignActivity.
        List<BankCard> cards = PaymentSession.getBankCards();
        if (cards == null || cards.size() == 0) {
            // With no card list, update the previously selected card if there is one.
            if (selectedCard != null) {
                selectedCard.setBindMobile(phone);
                return;
            }
        }
        chooseCard(cards);
    }

    /**
     * Show only the card, without requesting SMS verification.
     */
    private void showCardOnly() {
        smsLayout.setVisibility(View.VISIBLE); // Show the card payment layout.
        bindLayout.setVisibility(View.GONE); // Do not show SMS verification.
        smsHintText.setVisibility(View.GONE);
        agreeButton.setVisibility(View.GONE);
        cardBindLayout.setVisibility(View.GONE);
        switchButton.setVisibility(View.VISIBLE);
    }

    /**
     * Submit the entered SMS verification code.
     */
    private void submitVerifyCode(String verifyCode) {
        // Sends the same order fields as submitPayment plus verify_code. A JSONException is only
        // printed, so the task still runs with whichever fields were added before the failure.
        JSONObject params = new JSONObject();
        TokenInfo info = PaymentSession.getTokenInfo();
        try {
            params.put("oid_partner", PaymentSession.getOidPartner());
            params.put("api_version", "1.0");
            params.put("user_id", PaymentSession.getUserId());
            params.put("token", info.getToken());
            params.put("no_order", PaymentSession.getNoOrder());
            params.put("money_order", PaymentSession.getMoneyOrder());
            params.put("verify_code", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VerifyCodeTask(this, context, UiText.paying).execute(params);
    }

    /**
     * Show the SMS verification area.
     */
    private void showSmsLayout() {
        // Keeps the card visible beside the code input. updateButtons then decides which buttons
        // the code area offers.
        smsLayout.setVisibility(View.VISIBLE);
        bindLayout.setVisibility(View.VISIBLE);
        smsHintText.setVisibility(View.GONE);
        updateButtons();
    }

    /**
     * Show a prompt with the message returned by the server.
     * @param message Prompt message returned by the server.
     */
    final void retryWithMessage(String message) {
        // Closes any earlier prompt first so only one is open at a time. The new one offers cancel
        // and change-phone actions.
        ThemeHelper.dismissSafely(pendingDialog);

        pendingDialog = DialogFactory.createTwoButtonDialog(context, message, new CancelRetryListener(this), UiText.cancel, new ChangePhoneListener(this), UiText.changePhone);
        pendingDialog.setTitle(UiText.tip);
    }

    /**
     * Show the SMS verification input area.
     */
    private void showSmsCodeMode() {
        // Hides the card and shows the masked number from PaymentSession.getUserPhone() in the
        // hint. The countdown starts at once here, with no request sent by this method.
        smsLayout.setVisibility(View.GONE);
        bindLayout.setVisibility(View.VISIBLE);
        smsHintText.setVisibility(View.VISIBLE);
        String phone = PaymentSession.getUserPhone();
        phone = ThemeHelper.maskPhone(phone);
        smsHintText.setText(String.format(Locale.getDefault(), UiText.smsSentFormat2, phone));
        updateButtons();

        if (verifyController != null) {
            verifyController.setCountdownListener(verifyListener);
            verifyController.start();
        }
    }

    /**
     * Switch the buttons according to the auto-fetch flag and the cell mode.
     */
    final void updateButtons() {
        // There are three cases, decided by the FlagHolder flag and the cell mode string. With the
        // flag off and the cell not "disable", only agreeButton shows. With the flag on and the
        // cell not "disable", cardBindLayout shows. With the cell equal to "disable", nextButton
        // and switchButton show whatever the flag. An empty or null cell counts as not "disable".
        String cell = PaymentSession.getVerifyCodeMode();
        authCodeInput.setCellMode(cell);

        if (!FlagHolder.isEnabled() && (TextUtils.isEmpty(cell) || !"disable".equals(cell))) {
            nextButton.setVisibility(View.GONE);
            cardBindLayout.setVisibility(View.GONE);
            agreeButton.setVisibility(View.VISIBLE);
            switchButton.setVisibility(View.GONE);
        } else if (FlagHolder.isEnabled() && (TextUtils.isEmpty(cell) || !"disable".equals(cell))) {
            nextButton.setVisibility(View.GONE);
            cardBindLayout.setVisibility(View.VISIBLE);
            agreeButton.setVisibility(View.GONE);
            switchButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            cardBindLayout.setVisibility(View.GONE);
            agreeButton.setVisibility(View.GONE);
            switchButton.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        // Every listener receives this dialog and calls back into its package-visible methods, so
        // the views must already have been found.
        smsLayout.setOnClickListener(new OpenDialogListener(this));
        // Listen for entered SMS verification code.
        authCodeInput.setAuthCodeListener(new AuthCodeInputListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        agreeButton.setOnClickListener(new AgreeClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        switchButton.setOnClickListener(new SwitchClickListener(this));

        setOnCancelListener(new DialogCancelListener(this));
    }

    /**
     * Show the amount and prepare the default card.
     */
    private void initAmount() {
        // The amount comes from PaymentSession.getMoneyOrder(), the same value sent as
        // money_order. It is wrapped in a coloured font tag with the currency character and
        // rendered through Html.fromHtml.
        String amount = PaymentSession.getMoneyOrder();
        amount = String.format(Locale.getDefault(), UiText.payAmountLabel, "<font color='#028ad7'>" + amount + "\u5143</font>");
        amountText.setText(Html.fromHtml(amount));
        // The first card is displayed only while the card area is visible. prepareCard still runs
        // either way, so selectedCard ends up as the first list card or as a card built from
        // session fields.
        if (smsLayout.getVisibility() == View.VISIBLE) {
            loadFirstCard();
        }
        prepareCard();
    }

    final void returnToMerchant() {
        // Reports the CODE1006 return code and message through BaseUtil.returnMerchant. If
        // building the JSON throws, nothing is sent.
        JSONObject notifyData = new JSONObject();
        try {
            notifyData.put("ret_code", ReturnInfo.CODE1006.retCode);
            notifyData.put("ret_msg", ReturnInfo.CODE1006.retMsg);
            BaseUtil.returnMerchant(notifyData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Show the first card from the card list.
     */
    private void loadFirstCard() {
        // A null or empty list leaves both the display and selectedCard unchanged.
        List<BankCard> cards = PaymentSession.getBankCards();
        if (cards != null && cards.size() > 0) {
            showCard(cards.get(0));
        }
    }

    /**
     * Without a card list, builds a card from session fields with status "0", so selectedCard is
     * never null after this runs. Its bind mobile is the same getMerchantName() value that
     * showSmsCodeMode masks.
     */
    private void prepareCard() {
        BankCard card;
        List<BankCard> cards = PaymentSession.getBankCards();
        if (cards != null && cards.size() > 0) {
            card = cards.get(0);
        } else {
            card = new BankCard();
            card.setBankName(PaymentSession.getCardBankName());
            card.setMaskedCardNo(PaymentSession.getMaskedCardNo());
            card.setCardType(PaymentSession.getCardType());
            card.setCardNo(PaymentSession.getCardNo());
            card.setAcctName(PaymentSession.getAcctName());
            card.setBindMobile(PaymentSession.getUserPhone());
            card.setCardStatus("0");
            card.setIdNo(PaymentSession.getIdNumber());
        }
        selectedCard = card;
    }

    /**
     * Validate the entered code and submit it.
     **/
    final void onConfirmClick() {
        // Surrounding whitespace is trimmed off. Unless the cell mode is "disable", the code must
        // be exactly six characters. In "disable" mode it may be 4 to 10, e.g. "12345" is rejected
        // normally but accepted in "disable" mode. Rejected input only shows a toast.
        String smsCode = authCodeInput.getText().toString().trim();
        boolean isEnabled = !"disable".equals(PaymentSession.getVerifyCodeMode());
        if (!TextUtils.isEmpty(smsCode) && ((isEnabled && smsCode.length() == 6) || (!isEnabled && smsCode.length() >= 4 && smsCode.length() <= 10))) {
            submitVerifyCode(smsCode);
            return;
        }

        ThemeHelper.showToast(context, UiText.invalidSmsCode, Toast.LENGTH_SHORT);
    }

    /**
     * Initiate the payment request.
     */
    final void submitPayment() {
        JSONObject params = new JSONObject();
        TokenInfo info = PaymentSession.getTokenInfo();
        try {
            params.put("oid_partner", PaymentSession.getOidPartner());
            params.put("api_version", "1.0");
            params.put("user_id", PaymentSession.getUserId());
            params.put("token", info.getToken());
            params.put("no_order", PaymentSession.getNoOrder());
            params.put("money_order", PaymentSession.getMoneyOrder());

            // mod_passwd is added only when payType is "1", and it carries that same value.
            if (payType.equals("1")) {
                params.put("mod_passwd", payType);
            }

            // The agreement fields depend on the mode. "0" sends the selected card's agreement
            // number, "1" sends PaymentSession.getOrderNo(), and "4" sends card and identity
            // fields instead. Any other mode sends only the common fields.
            String code = PaymentSession.getBankCode();
            if ("0".equals(code)) {
                // Relies on selectedCard being set, which prepareCard ensures during show().
                String noAgree = selectedCard.getAgreementNo();
                params.put("no_agree", noAgree);
            } else if ("1".equals(code)) {
                String noAgree = PaymentSession.getNoAgree();
                params.put("no_agree", noAgree);
            } else if ("4".equals(code)) {
                params.put("card_no", PaymentSession.getCardNo());
                params.put("acct_name", PaymentSession.getAcctName());
                params.put("bind_mob", PaymentSession.getUserPhone());
                params.put("id_type", PaymentSession.getIdType());
                params.put("id_no", PaymentSession.getIdNumber());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BankCardSignTask(this, context, "处理中...").execute(params);
        // The countdown is started as soon as the task is launched, not when the task reports a
        // result.
        if (verifyController != null) {
            // Restart the countdown.
            verifyController.setCountdownListener(verifyListener);
            verifyController.start();
        }
    }

    final void stopVerifier() {
        if (verifyController != null && !verifyController.isFinished()) {
            verifyController.cancel();
        }
    }

    /**
     * Uses the same timer check as stopVerifier, but also hides the SMS hint when it stops. With
     * no timer, the hint is left as it is.
     */
    final void stopVerifierAndHide() {
        if (verifyController == null || verifyController.isFinished()) {
            return;
        }
        verifyController.cancel();
        smsHintText.setVisibility(View.GONE);
    }

    /**
     * Without a selected card, any event only runs updatePhone with an empty number.
     * "bankcardManage" checks whether the selected agreement is still listed. "modifyPhone"
     * applies the new number, sends the payment request again and clears the entered code.
     */
    public void handleEvent(String key, String value) {
        if (selectedCard == null) {
            updatePhone("");
            return;
        }
        if ("bankcardManage".equals(key)) {
            List<BankCard> cards = PaymentSession.getBankCards();
            BankCard card = null;
            for (int i = 0; cards != null && i < cards.size(); i++) {
                if (cards.get(i).getAgreementNo().equals(selectedCard.getAgreementNo())) {
                    card = cards.get(i);
                    break;
                }
            }

            // The selected card is no longer in the list.
            if (card == null && cards != null && !cards.isEmpty() && smsLayout.getVisibility() == View.VISIBLE) {
                loadFirstCard();
            }
        } else if ("modifyPhone".equals(key)) {
            stopVerifierAndHide();
            updatePhone(value); // Update the phone number.
            submitPayment(); // Reinitiate the PAY request.
            authCodeInput.setText("");
        }
    }

    /**
     * For events that carry no value. A "modifyPhone" key sent this way applies an empty phone
     * number.
     */
    public void handleEventKey(String key) {
        handleEvent(key, "");
    }

    @Override
    public void dismiss() {
        // The helper dialogs and the countdown are shut down along with the main dialog, so none
        // is left running after it.
        super.dismiss();
        ThemeHelper.dismissSafely(pendingRequest);
        ThemeHelper.dismissSafely(pendingDialog);
        stopVerifier();
    }

    /**
     * Display dialog.
     */
    @Override
    public void show() {
        // A new timer is created on every show. findViews, bindListeners and initAmount all run
        // before super.show() displays the dialog.
        verifyController = new CountdownTimer();
        verifyController.setCountdownListener(verifyListener);
        // Find views must run before binding listeners.
        findViews();
        bindListeners();
        initAmount();
        super.show();
    }
}
