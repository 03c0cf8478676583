/*
 * Builds a picker with two identical rows, month first and year second, each a minus button, a
 * value text and a plus button centered in one horizontal line. The ids passed to row let callers
 * find and wire each control through ViewIds; this class sets no values and no click handling.
 */
package com.garlevel.securepay.token.layout;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 有效期选择: 月、年各一行加减按钮
 */
public class DatePickerLayout extends LinearLayout {

    public DatePickerLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addView(row(context, ViewIds.monthLeadingButton, ViewIds.monthText, ViewIds.monthTrailingButton));
        addView(row(context, ViewIds.yearLeadingButton, ViewIds.yearText, ViewIds.yearTrailingButton));
    }

    /**
     * Buttons are 44dp squares and the middle text is 96dp wide at the same height; ids are
     * applied in the order leading, text, trailing.
     */
    private static LinearLayout row(Context context, int leadingId, int textId, int trailingId) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int size = ThemeHelper.dpToPx(context, 44);
        Button leading = new Button(context);
        leading.setId(leadingId);
        leading.setText("-");
        row.addView(leading, new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setId(textId);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(17);
        row.addView(text, new LayoutParams(ThemeHelper.dpToPx(context, 96), size));
        Button trailing = new Button(context);
        trailing.setId(trailingId);
        trailing.setText("+");
        row.addView(trailing, new LayoutParams(size, size));
        return row;
    }
}
