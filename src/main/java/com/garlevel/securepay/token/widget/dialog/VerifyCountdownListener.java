/*
 * Drives the resend button during an SMS code countdown: the switchButton of BankListDialog or the
 * resendButton of CardVerifyDialog. Each tick disables the button and shows the seconds left, and
 * the finish re-enables it with a retry label.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.widget.Button;

import com.garlevel.securepay.token.widget.CountdownListener;

/**
 * 验证码倒计时: 倒计时中重发按钮不可点, 结束后可重新获取
 */
class VerifyCountdownListener implements CountdownListener {

    final BankListDialog bankListDialog;
    final CardVerifyDialog cardVerifyDialog;

    VerifyCountdownListener(BankListDialog owner) {
        this.bankListDialog = owner;
        this.cardVerifyDialog = null;
    }

    VerifyCountdownListener(CardVerifyDialog owner) {
        this.bankListDialog = null;
        this.cardVerifyDialog = owner;
    }

    /**
     * Each constructor makes exactly one owner non-null. The button it returns may still be null,
     * and both callbacks then skip it.
     */
    private Button resendButton() {
        return bankListDialog != null ? bankListDialog.switchButton : cardVerifyDialog.resendButton;
    }

    @Override
    public void onTick(long secondsLeft) {
        Button button = resendButton();
        if (button != null) {
            button.setEnabled(false);
            // For example, 45 seconds left shows the text 45秒后重发.
            button.setText(secondsLeft + "秒后重发");
        }
    }

    @Override
    public void onFinish() {
        Button button = resendButton();
        if (button != null) {
            button.setEnabled(true);
            button.setText("重新获取");
        }
    }
}
