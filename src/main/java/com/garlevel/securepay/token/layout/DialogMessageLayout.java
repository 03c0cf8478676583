/*
 * Builds a dialog message area: one centered, full-width TextView with the dialogMessage id inside
 * 16dp padding, left empty for callers to fill.
 */
package com.garlevel.securepay.token.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 对话框提示文字
 */
public class DialogMessageLayout extends LinearLayout {

    public DialogMessageLayout(Context context) {
        super(context);
        int padding = ThemeHelper.dpToPx(context, 16);
        setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setId(ViewIds.dialogMessage);
        // Because the view spans the full width, this gravity centers each line of text within the
        // dialog.
        message.setGravity(Gravity.CENTER);
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(15);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
