package com.garlevel.securepay.token.util;

import android.text.TextUtils;

public class TokenUrlChecker {

    public static boolean isTokenUrl(String str) {
        return checkTokenUrl(str);
    }

    private static boolean checkTokenUrl(String str) {
        String llSdkScheme = "llsdk://";
        String llSdkTokenKey = "?token=";

        if (!str.startsWith(llSdkScheme)) {
            return false;
        }

        if (!str.contains(llSdkTokenKey)) {
            return false;
        }

        // Everything after the first "?token=" counts as the token, including any later "&"
        // parameters.
        String token = str.substring(str.indexOf(llSdkTokenKey) + llSdkTokenKey.length());

        return !TextUtils.isEmpty(token);
    }
}
