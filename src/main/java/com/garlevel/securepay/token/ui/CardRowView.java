/*
 * One card row in the management list: a name that stretches, a tail number sized to its text, and
 * a status icon on the right. All three are exposed as public final fields for an adapter to fill.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 银行卡管理列表的卡行: 卡名称、尾号、状态图标
 */
public class CardRowView extends LinearLayout {

    public final TextView nameText;
    public final TextView tailNumberText;
    public final ImageView statusView;

    public CardRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 50 dp minimum height, slightly taller than the 48 dp selection rows, is converted to
        // pixels for the current density.
        setMinimumHeight(ThemeHelper.dpToPx(context, 50));
        int padding = ThemeHelper.dpToPx(context, 12);
        setPadding(padding, 0, padding, 0);
        // A white background sets card rows apart from the grey SectionHeaderView rows placed
        // between them.
        setBackgroundColor(Color.WHITE);

        nameText = new TextView(context);
        nameText.setTextColor(Color.parseColor("#333333"));
        nameText.setTextSize(16);
        // Weight 1 with width 0 makes the name absorb the spare width, which keeps the tail number
        // and icon against the right edge.
        addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tailNumberText = new TextView(context);
        tailNumberText.setTextColor(Color.parseColor("#666666"));
        tailNumberText.setTextSize(14);
        addView(tailNumberText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        statusView = new ImageView(context);
        // Uses the same ThemeHelper drawable id as the indicator in CardListItemView.
        statusView.setImageDrawable(ThemeHelper.createDrawableById(context, 300105));
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
