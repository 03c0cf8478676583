/*
 * Drives a verification-code button from a CountDownTimer. Every tick disables the view and shows
 * the whole seconds left in gray; finishing re-enables it with a retry label and another color.
 */
package com.talveza.artifact.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talveza.artifact.R;

/**
 * 获取验证码按钮倒计时: 倒计时中不可点击
 */
public class CountDownButton extends CountDownTimer {

    private final Context context;
    private final TextView textView;

    /**
     * @param type 类型(1 为短信验证码)
     */
    public CountDownButton(long millisInFuture, long countDownInterval, Context context, TextView textView, int type) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division drops the fraction, so 59999 ms left shows as 59s.
        textView.setText(millisUntilFinished / 1000 + "s后重新获取");
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取");
        textView.setTextColor(ContextCompat.getColor(context, R.color._4e71ff));
    }
}
