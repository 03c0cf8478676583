package com.garlevel.securepay.token.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * SMS 接收器，返回接收内容给 {@link com.garlevel.securepay.token.widget.SmsCodeCallback} 进行回调。
 *
 */
public class VerifyCodeReceiver extends BroadcastReceiver {
    private final Context context;
    private SmsCodeCallback callback;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public VerifyCodeReceiver(Context context) {
        this.context = context;
    }

    /**
     * 通过反射把 GSM 格式的 PDU 解析为 {@link android.telephony.SmsMessage}。
     *
     * @param pdu 短信 PDU 字节数组
     * @return 解析得到的短信，解析结果为空时返回 null
     */
    private static SmsMessage parseGsmPdu(byte[] pdu)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        return parsePdu(pdu, "com.android.internal.telephony.gsm.SmsMessage");
    }

    private static SmsMessage parsePdu(byte[] pdu, String className)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        Class smsMessageClass = Class.forName(className);
        Object sms = smsMessageClass
            .getMethod("createFromPdu", byte[].class).invoke(smsMessageClass.newInstance(), new Object[]{pdu});
        if (sms != null) {
            Constructor messageCtor = SmsMessage.class
                .getDeclaredConstructor(Class.forName("com.android.internal.telephony.SmsMessageBase"));
            messageCtor.setAccessible(true);
            return (SmsMessage) messageCtor.newInstance(sms);
        }
        return null;
    }

    /**
     * 获得短信的方法
     *
     * @param intent 短信意图
     * @return 返回短信信息
     */
    public static SmsMessage[] getMessages(Intent intent) {
        SmsMessage[] retMsgs = null;

        Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
        if ((null == pdus)) {
            return null;
        }
        int pduCount = pdus.length;
        if (0 >= pduCount) {
            return null;
        }
        retMsgs = new SmsMessage[pduCount];
        for (int i = 0; i < pduCount; i++) {
            try {
                SmsMessage sms = null;

                if ("GSM".equals(intent.getStringExtra("from"))) {
                    sms = parseGsmPdu((byte[]) pdus[i]);
                } else if ("CDMA".equals(intent.getStringExtra("from"))) {
                    sms = parseCdmaPdu((byte[]) pdus[i]);
                } else {
                    sms = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }
                if (sms == null) {
                    sms = parseGsmPdu((byte[]) pdus[i]);
                    if (sms == null) {
                        sms = parseCdmaPdu((byte[]) pdus[i]);
                    }
                }
                if (sms != null) {
                    retMsgs[i] = sms;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return getMessagesFallback(intent);
            } catch (Error e) {
                e.printStackTrace();
                return getMessagesFallback(intent);
            }
        }

        return retMsgs;
    }

    private static SmsMessage parseCdmaPdu(byte[] pdu)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        return parsePdu(pdu, "com.android.internal.telephony.cdma.SmsMessage");
    }

    private static SmsMessage[] getMessagesFallback(Intent intent) {
        SmsMessage[] retMsgs = null;

        Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
        if ((null == pdus)) {
            return null;
        }
        int pduCount = pdus.length;
        if (0 >= pduCount) {
            return null;
        }
        retMsgs = new SmsMessage[pduCount];
        for (int i = 0; i < pduCount; i++) {
            try {
                SmsMessage sms = null;
                sms = parseGsmPdu((byte[]) pdus[i]);
                if (sms == null) {
                    sms = parseCdmaPdu((byte[]) pdus[i]);
                }
                if (sms != null) {
                    retMsgs[i] = sms;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                break;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                break;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                break;
            } catch (InstantiationException e) {
                e.printStackTrace();
                break;
            } catch (SecurityException e) {
                e.printStackTrace();
                break;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                break;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                break;
            }
        }

        return retMsgs;
    }

    public void unregister() {
        try {
            context.unregisterReceiver(this);
            callback = null;
        } catch (Exception e) {
        }
    }

    public void register(SmsCodeCallback callback) {
        IntentFilter localIntentFilter1 = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        localIntentFilter1.setPriority(2147483647);
        context.registerReceiver(this, localIntentFilter1);
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && callback != null) {
                SmsMessage[] msgs = null;
                msgs = VerifyCodeReceiver.getMessages(intent);
                if (msgs != null) {
                    String body = "";
                    for (SmsMessage sms : msgs) {
                        if (sms != null) {
                            body = body + sms.getMessageBody();
                        }
                    }

                    String content = callback.filterCode(body);
                    if (!TextUtils.isEmpty(content) && callback != null) {
                        callback.onCodeReceived(content);
                    }
                }
            }
        }
    }

}
