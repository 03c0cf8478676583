/*
 * Builds the form for changing the reserved phone number: a title bar, then a padded column with
 * bank name and card texts, a phone input, an SMS code input beside a request-code button, and a
 * confirm button. No view references are kept, so controller code must find each view by its
 * ViewIds id. Each input row gets its own params from row().
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.model.Strings;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.util.ThemeHelper;
import com.garlevel.securepay.token.widget.AutoCodeEditText;
import com.garlevel.securepay.token.widget.InputEditText;
import com.garlevel.securepay.token.widget.PrimaryButton;

/**
 * 修改预留手机号界面: 银行卡、新手机号、短信验证码
 */
public class ChangeMobLayout extends LinearLayout {

    public ChangeMobLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(ThemeHelper.getColorValue(context, "ll_bg_activity"));
        addView(new TitleBar(context));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        int padding = ThemeHelper.dpToPx(context, 12);
        content.setPadding(padding, padding, padding, padding);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The bank name and card texts are left empty here and filled later through their ids.
        TextView bankName = new TextView(context);
        bankName.setId(ViewIds.viewId101801);
        bankName.setTextColor(Color.parseColor("#333333"));
        bankName.setTextSize(16);
        content.addView(bankName);
        TextView cardInfo = new TextView(context);
        cardInfo.setId(ViewIds.viewId101802);
        cardInfo.setTextColor(Color.parseColor("#666666"));
        content.addView(cardInfo);

        InputEditText mobile = new InputEditText(context);
        mobile.setId(ViewIds.viewId100116);
        mobile.setHint(Strings.OPTIONAL_FIELD_HINT);
        // TYPE_CLASS_PHONE brings up the phone keypad instead of the full keyboard.
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        content.addView(mobile, row(context));

        LinearLayout codeLayout = new LinearLayout(context);
        AutoCodeEditText code = new AutoCodeEditText(context);
        code.setId(ViewIds.viewId100121);
        code.setHint(Strings.PHONE_HINT);
        // Width 0 with weight 1 lets the code field take the width left beside the button, which
        // wraps its text.
        codeLayout.addView(code, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        Button getCode = new PrimaryButton(context);
        // This id is also used by the agree button in SignLayoutView, so a lookup by this id only
        // finds the button within whichever layout it searches.
        getCode.setId(ViewIds.viewId100123);
        getCode.setText(Strings.REQUEST_CODE);
        codeLayout.addView(getCode, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        content.addView(codeLayout, row(context));

        Button confirm = new PrimaryButton(context);
        confirm.setId(ViewIds.viewId100124);
        confirm.setText(UiText.ok);
        content.addView(confirm, row(context));
    }

    /**
     * Creates new params on each call so that no two children share a LayoutParams object. At
     * density 2.0 a row is 88 px high with a 20 px top margin.
     */
    private static LayoutParams row(Context context) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ThemeHelper.dpToPx(context, 44));
        params.topMargin = ThemeHelper.dpToPx(context, 10);
        return params;
    }
}
