/*
 * Grey title strip that separates the groups in the card management list. Its text view is exposed
 * so an adapter can set the group name.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 银行卡管理列表的分组标题(信用卡/借记卡)
 */
public class SectionHeaderView extends LinearLayout {

    public final TextView titleText;

    public SectionHeaderView(Context context) {
        super(context);
        int padding = ThemeHelper.dpToPx(context, 12);
        // Uses 12 dp of padding on the sides and 8 dp at the top and bottom, each converted for
        // density.
        setPadding(padding, ThemeHelper.dpToPx(context, 8), padding, ThemeHelper.dpToPx(context, 8));
        setBackgroundColor(Color.parseColor("#F2F5F7"));
        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#666666"));
        titleText.setTextSize(13);
        // Added with the default LinearLayout params, so the title keeps its text size.
        addView(titleText);
    }
}
