/*
 * Reports a Huawei-family device: it returns true when the manufacturer is HUAWEI or the brand is
 * HONOR, ignoring case.
 */
package com.talveza.artifact.common.utils;

import android.os.Build;

/**
 * 机型判断
 */
public class ModelUtils {

    /**
     * 是否为华为 EMUI 系统
     */
    public static boolean isEMUI() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.BRAND);
    }
}
