/*
 * Builds the signing verification dialog content in code as a white vertical column with 12dp
 * padding on every side. Each child gets an id from ViewIds so callers can look up the tip text,
 * code input and buttons with findViewById. From top to bottom come an info panel with the tip
 * above a grid code input, a full-width verify button, then a row holding cancel and a
 * request-code button; no text or click handling is set for the tip or buttons beyond their
 * labels.
 */
package com.garlevel.securepay.token.layout;

import android.content.Context;
import android.graphics.Color;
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
 * 签约验证对话框内容: 提示、短信验证码、按钮
 */
public class CardVerifyLayout extends LinearLayout {

    public CardVerifyLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = ThemeHelper.dpToPx(context, 12);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);

        LinearLayout infoPanel = new LinearLayout(context);
        infoPanel.setId(ViewIds.signInfoPanel);
        infoPanel.setOrientation(VERTICAL);
        TextView tip = new TextView(context);
        tip.setId(ViewIds.tipText);
        tip.setTextColor(Color.parseColor("#666666"));
        tip.setTextSize(13);
        infoPanel.addView(tip);
        GridEditText authCode = new GridEditText(context);
        authCode.setId(ViewIds.authCodeInput);
        // The code input and all three buttons share the same 44dp height.
        infoPanel.addView(authCode, new LayoutParams(LayoutParams.MATCH_PARENT, ThemeHelper.dpToPx(context, 44)));
        addView(infoPanel);

        Button verify = new PrimaryButton(context);
        verify.setId(ViewIds.verifyButton);
        verify.setText(UiText.ok);
        addView(verify, new LayoutParams(LayoutParams.MATCH_PARENT, ThemeHelper.dpToPx(context, 44)));

        LinearLayout authPanel = new LinearLayout(context);
        authPanel.setId(ViewIds.authPanel);
        Button cancel = new SecondaryButton(context);
        cancel.setId(ViewIds.cancelButton);
        cancel.setText(UiText.cancel);
        // Width 0 with weight 1 on both buttons splits the row into equal halves whatever the
        // label lengths.
        authPanel.addView(cancel, new LayoutParams(0, ThemeHelper.dpToPx(context, 44), 1));
        Button resend = new PrimaryButton(context);
        resend.setId(ViewIds.resendButton);
        resend.setText(Strings.REQUEST_CODE);
        authPanel.addView(resend, new LayoutParams(0, ThemeHelper.dpToPx(context, 44), 1));
        addView(authPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
