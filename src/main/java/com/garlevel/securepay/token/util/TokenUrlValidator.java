package com.garlevel.securepay.token.util;

import android.text.TextUtils;

public class TokenUrlValidator {

    public static boolean isValidTokenUrl(String str) {
        return checkTokenUrl(str);
    }

    private static boolean checkTokenUrl(String str) {
        String scheme = "llsdk://";
        String tokenKey = "?token=";

        // A null argument throws NullPointerException here.
        if (!str.startsWith(scheme)) {
            return false;
        }

        if (!str.contains(tokenKey)) {
            return false;
        }

        String token = str.substring(str.indexOf(tokenKey) + tokenKey.length());

        return !TextUtils.isEmpty(token);
    }
}
