/*
 * Builds the card signing form in code: a title bar above a scroll view whose padded column holds
 * a white card-info block, phone, CVV2 and expiry rows, an SMS code row with a request button, an
 * agreement row and a submit button. No references are kept, and every interactive view is found
 * later by its ViewIds id. The CVV2 and expiry inputs each sit in a wrapper that has its own id,
 * which lets a caller show or hide the whole row through that wrapper.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlevel.securepay.token.model.Strings;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.util.ThemeHelper;
import com.garlevel.securepay.token.widget.DateEditText;
import com.garlevel.securepay.token.widget.InputEditText;
import com.garlevel.securepay.token.widget.LLCheckBox;
import com.garlevel.securepay.token.widget.PhoneEditText;
import com.garlevel.securepay.token.widget.PrimaryButton;
import com.garlevel.securepay.token.widget.SmsCodeView;

/**
 * 签约界面: 卡信息、预留手机号、CVV2、有效期、短信验证码、协议
 */
public class SignCardLayout extends LinearLayout {

    public SignCardLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(ThemeHelper.getColorValue(context, "ll_bg_activity"));
        addView(new TitleBar(context));

        // A ScrollView takes only one direct child, so all rows go into content and not into
        // scroll. Adding a second child to scroll throws IllegalStateException.
        ScrollView scroll = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        int padding = ThemeHelper.dpToPx(context, 12);
        content.setPadding(padding, padding, padding, padding);
        scroll.addView(content);
        // A MATCH_PARENT height makes the scroll area fill everything below the title bar.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout cardInfo = new LinearLayout(context);
        cardInfo.setId(ViewIds.layoutCardInfo);
        cardInfo.setOrientation(VERTICAL);
        cardInfo.setBackgroundColor(Color.WHITE);
        // The five info lines are built alike by text() and are filled later through their ids.
        cardInfo.addView(text(context, ViewIds.tvAcctName));
        cardInfo.addView(text(context, ViewIds.tvIdNo));
        cardInfo.addView(text(context, ViewIds.tvBankName));
        cardInfo.addView(text(context, ViewIds.tvCardNo));
        cardInfo.addView(text(context, ViewIds.tvMaskedCardNo));
        content.addView(cardInfo);

        PhoneEditText phone = new PhoneEditText(context);
        phone.setId(ViewIds.etPhone);
        phone.setHint(Strings.OPTIONAL_FIELD_HINT);
        // row() gives each input a fixed 44 dp height with a 10 dp gap above it.
        content.addView(phone, row(context));

        LinearLayout cvvLayout = new LinearLayout(context);
        cvvLayout.setId(ViewIds.layoutCvv);
        InputEditText cvv = new InputEditText(context);
        cvv.setId(ViewIds.etCvv);
        cvv.setHint(Strings.PASSWORD_HINT);
        // The input fills its wrapper, so hiding the wrapper removes the whole row.
        cvvLayout.addView(cvv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(cvvLayout, row(context));

        LinearLayout expiryLayout = new LinearLayout(context);
        expiryLayout.setId(ViewIds.layoutExpiry);
        DateEditText expiry = new DateEditText(context);
        expiry.setId(ViewIds.etExpiry);
        // Centers the date text vertically inside the fixed 44 dp row.
        expiry.setGravity(Gravity.CENTER_VERTICAL);
        expiryLayout.addView(expiry, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(expiryLayout, row(context));

        LinearLayout codeLayout = new LinearLayout(context);
        InputEditText smsCode = new InputEditText(context);
        smsCode.setId(ViewIds.etSmsCode);
        smsCode.setHint(Strings.PHONE_HINT);
        // Weight 1 lets the code field take the width left beside the request button.
        codeLayout.addView(smsCode, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        Button getCode = new PrimaryButton(context);
        getCode.setId(ViewIds.btnGetCode);
        getCode.setText(Strings.REQUEST_CODE);
        codeLayout.addView(getCode, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        content.addView(codeLayout, row(context));

        // Added without row() params, so this row's height follows its content instead of the
        // fixed 44 dp.
        LinearLayout agreementLayout = new LinearLayout(context);
        agreementLayout.setGravity(Gravity.CENTER_VERTICAL);
        LLCheckBox agree = new LLCheckBox(context);
        agree.setId(ViewIds.cbAgreement);
        agreementLayout.addView(agree);
        TextView agreementText = new TextView(context);
        agreementText.setId(ViewIds.tvAgreement);
        agreementText.setText(UiText.agreeServiceAgreement);
        agreementLayout.addView(agreementText);
        SmsCodeView smsCodeView = new SmsCodeView(context);
        smsCodeView.setId(ViewIds.smsCodeView);
        agreementLayout.addView(smsCodeView);
        content.addView(agreementLayout);

        Button submit = new PrimaryButton(context);
        submit.setId(ViewIds.btnSubmit);
        submit.setText(UiText.ok);
        content.addView(submit, row(context));
    }

    /**
     * Builds one card-info line with a 15 sp size, dark text and 4 dp of vertical padding. The id
     * is set so the text can be filled later.
     */
    private static TextView text(Context context, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(15);
        view.setPadding(0, ThemeHelper.dpToPx(context, 4), 0, ThemeHelper.dpToPx(context, 4));
        return view;
    }

    /**
     * Returns new params on each call so no two children share a LayoutParams object. At density
     * 2.0 this is 88 px high with a 20 px top margin.
     */
    private static LayoutParams row(Context context) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ThemeHelper.dpToPx(context, 44));
        params.topMargin = ThemeHelper.dpToPx(context, 10);
        return params;
    }
}
