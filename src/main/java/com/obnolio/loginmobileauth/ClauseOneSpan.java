/*
 * Clickable link span in the clause text. A tap shows its ClauseDialog, and the link is drawn in
 * the UI config's clause colour with no underline.
 */
package com.obnolio.loginmobileauth;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obnolio.loginmobileauth.View.ClauseDialog;

/**
 * 描述：运营商条款链接，点击展示条款对话框
 */
class ClauseOneSpan extends ClickableSpan {
    private final AspLoginActivity activity;
    private final ClauseDialog dialog;

    ClauseOneSpan(AspLoginActivity activity, ClauseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        dialog.show();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is read from getUiConfig each time the draw state is updated, not stored in
        // the span.
        ds.setColor(activity.getUiConfig().getClauseColor());
        ds.setUnderlineText(false);
    }
}
