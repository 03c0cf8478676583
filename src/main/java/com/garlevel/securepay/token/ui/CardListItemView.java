/*
 * One row of the card selection list: an indicator image on the left and a label filling the
 * remaining width. Both views are public final fields so an adapter can set their content
 * directly.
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
 * 选卡列表的一行: 选中标记、卡说明
 */
public class CardListItemView extends LinearLayout {

    public final ImageView indicatorView;
    public final TextView labelText;

    public CardListItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes go through dpToPx, so the 48 dp minimum height and the 12 dp side padding scale
        // with screen density.
        setMinimumHeight(ThemeHelper.dpToPx(context, 48));
        int padding = ThemeHelper.dpToPx(context, 12);
        setPadding(padding, 0, padding, 0);

        indicatorView = new ImageView(context);
        // Starts with a fixed drawable from ThemeHelper, which the adapter can replace through
        // indicatorView.
        indicatorView.setImageDrawable(ThemeHelper.createDrawableById(context, 300105));
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        labelText = new TextView(context);
        labelText.setTextColor(Color.parseColor("#333333"));
        labelText.setTextSize(15);
        // Width 0 with weight 1 gives the label all the width left after the indicator, so long
        // text wraps instead of pushing the icon out.
        addView(labelText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
