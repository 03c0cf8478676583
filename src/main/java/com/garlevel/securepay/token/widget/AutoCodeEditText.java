package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * Add auto get auth code by sms
 *
 */
public class AutoCodeEditText extends InputEditText {

    //是否开启获取验证码短信监听
    protected boolean autoGetAuthCode = false;
    //验证码短信内容中需包含的关键字
    String senderKeyword = "";
    //验证码短信内容中需包含的另一个关键字
    String bodyKeyword = "";


    VerifyCodeReceiver smsReceiver = null;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public AutoCodeEditText(Context context) {
        super(context);

        this.context = context;

        initClearDrawable(context);
    }

    private Context context;

    /**
     * 从短信内容中提取6位数字验证码。
     * 内容不同时包含 bodyKeyword 和 senderKeyword 时判定不是验证码短信。
     *
     * @param content 要验证是否为验证码短信的内容
     * @return 提取到的验证码；不是验证码短信时返回""。
     */
    String extractCode(String content) {
        Pattern p = Pattern.compile("[0-9]{6}");
        Matcher m = p.matcher(content);
        String code = "";
        if (m.find()) {
            code = m.group();
        }
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        if (TextUtils.isEmpty(senderKeyword)
            || content.indexOf(senderKeyword) == -1) {
            return "";
        }
        if (TextUtils.isEmpty(bodyKeyword)
            || content.indexOf(bodyKeyword) == -1) {
            return "";
        }
        return code;
    }

    private void startSmsListening() {
        boolean canReadSms = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PERMISSIONS);
            if (packageInfo.requestedPermissions != null) {
                for (String permission : packageInfo.requestedPermissions) {
                    if (permission.equals("android.permission.READ_SMS")) {
                        canReadSms = true;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (canReadSms && ThemeHelper.isFullScreenDevice()) {
            if (autoGetAuthCode) {
                if (smsReceiver == null) {
                    smsReceiver = new VerifyCodeReceiver(getContext());
                }
                smsReceiver.register(new SmsCodeFiller(this));
            }
        }

    }
    private void initClearDrawable(Context context) {

        this.setPadding(ThemeHelper.dpToPx(context, 8.0F), 0, ThemeHelper.dpToPx(context, 8.0F), 0);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        startSmsListening();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (smsReceiver != null) {
            smsReceiver.unregister();
        }
    }

    /**
     * 设置是否开启验证码拦截
     *
     * @param autoGetAuthCode 传入是否要开启自动拦截验证码
     */
    public void setIsAutoGetAuthCode(boolean autoGetAuthCode) {
        this.autoGetAuthCode = autoGetAuthCode;
    }
}
