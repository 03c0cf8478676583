/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern given by the caller, using the
 * Chinese locale and the device's default time zone.
 */
package com.talveza.artifact.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 毫秒时间按格式输出, 如 formatDate(ms, "yyyy-MM-dd")
     */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
