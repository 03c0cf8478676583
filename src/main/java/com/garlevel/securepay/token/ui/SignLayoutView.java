/*
 * Builds the dialog body for paying with an already signed card, as one padded white column:
 * amount text, a card row, an SMS hint, an SMS code row with a request button, two confirm buttons
 * and a cancel and re-enter pair. Only the SMS hint starts hidden. Every other row stays visible
 * until code holding this view changes it by id.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.model.Strings;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.util.ThemeHelper;
import com.garlevel.securepay.token.widget.GridEditText;
import com.garlevel.securepay.token.widget.PrimaryButton;
import com.garlevel.securepay.token.widget.SecondaryButton;

/**
 * 已签约卡支付对话框内容: 金额、所选银行卡、短信验证码及按钮
 */
public class SignLayoutView extends LinearLayout {

    public SignLayoutView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = ThemeHelper.dpToPx(context, 12);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);

        TextView amount = new TextView(context);
        // Left empty here and filled later through its id.
        amount.setId(ViewIds.viewId101300);
        amount.setTextColor(Color.parseColor("#333333"));
        amount.setTextSize(16);
        addView(amount);

        // 所选银行卡, 点击换卡
        LinearLayout cardLayout = new LinearLayout(context);
        // The whole row carries the id, so a click on any part of it can be handled through
        // viewId100107.
        cardLayout.setId(ViewIds.viewId100107);
        cardLayout.setGravity(Gravity.CENTER_VERTICAL);
        cardLayout.setMinimumHeight(ThemeHelper.dpToPx(context, 44));
        cardLayout.setBackgroundDrawable(ThemeHelper.createDrawableById(context, 300106));
        TextView cardInfo = new TextView(context);
        cardInfo.setId(ViewIds.viewId100108);
        cardInfo.setTextColor(Color.parseColor("#333333"));
        cardInfo.setTextSize(15);
        // Weight 1 lets the card text fill the row width.
        cardLayout.addView(cardInfo, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(cardLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView smsHint = new TextView(context);
        smsHint.setId(ViewIds.viewId100400);
        smsHint.setTextColor(Color.parseColor("#666666"));
        smsHint.setTextSize(13);
        // GONE takes no layout space until the hint is made visible.
        smsHint.setVisibility(View.GONE);
        addView(smsHint);

        // 短信验证码
        LinearLayout bindLayout = new LinearLayout(context);
        bindLayout.setId(ViewIds.viewId100151);
        bindLayout.setGravity(Gravity.CENTER_VERTICAL);
        GridEditText authCode = new GridEditText(context);
        authCode.setId(ViewIds.viewId100121);
        // Here the height is fixed at 44 dp directly, because this class has no row() helper.
        bindLayout.addView(authCode, new LayoutParams(0, ThemeHelper.dpToPx(context, 44), 1));
        Button switchButton = new SecondaryButton(context);
        switchButton.setId(ViewIds.viewId100150);
        switchButton.setText(Strings.REQUEST_CODE);
        bindLayout.addView(switchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, ThemeHelper.dpToPx(context, 44)));
        addView(bindLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Button next = new PrimaryButton(context);
        next.setId(ViewIds.viewId100506);
        // Carries the same CONFIRM text as the next button. The two differ only by id, so handlers
        // tell them apart by viewId100506 and viewId100123.
        next.setText(Strings.CONFIRM);
        addView(next, new LayoutParams(LayoutParams.MATCH_PARENT, ThemeHelper.dpToPx(context, 44)));

        Button agree = new PrimaryButton(context);
        agree.setId(ViewIds.viewId100123);
        agree.setText(Strings.CONFIRM);
        addView(agree, new LayoutParams(LayoutParams.MATCH_PARENT, ThemeHelper.dpToPx(context, 44)));

        // 自动读取验证码时的取消、返回
        LinearLayout cardBindLayout = new LinearLayout(context);
        cardBindLayout.setId(ViewIds.viewId101902);
        Button cancel = new SecondaryButton(context);
        cancel.setId(ViewIds.viewId101900);
        cancel.setText(UiText.cancel);
        // The cancel and re-enter buttons both use width 0 with weight 1, so they split the row
        // evenly.
        cardBindLayout.addView(cancel, new LayoutParams(0, ThemeHelper.dpToPx(context, 44), 1));
        Button back = new PrimaryButton(context);
        back.setId(ViewIds.viewId101901);
        // The label is a literal here and not taken from UiText.
        back.setText("重新输入");
        cardBindLayout.addView(back, new LayoutParams(0, ThemeHelper.dpToPx(context, 44), 1));
        addView(cardBindLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
