/*
 * Text helpers for money and card display: two-decimal and one-decimal rounding through
 * BigDecimal, phone masking, grouping characters by four, and splitting at the decimal point.
 */
package com.talveza.artifact.common.utils;

import java.math.BigDecimal;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 是否为空(null 或 "")
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 保留两位小数(四舍五入), 如 12.5 -> 12.50
     */
    public static String formatDouble(double d) {
        // BigDecimal.valueOf works from the double's shortest decimal text, so 2.675 rounds to
        // 2.68 rather than to the 2.67 that the binary value would give.
        return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数(四舍五入), 如 "12.5" -> "12.50"
     */
    public static String formatDouble(String str) {
        // Text that is not a number throws NumberFormatException.
        return new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 最多两位小数, 去掉末尾的0, 如 500.0 -> 500, 99.50 -> 99.5
     */
    public static String formatDoubleNo(double d) {
        BigDecimal value = BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        // stripTrailingZeros turns 500.00 into 5E+2, which toPlainString writes as 500. A zero
        // result is returned as 0 directly.
        return value.signum() == 0 ? "0" : value.toPlainString();
    }

    /**
     * 保留一位小数(四舍五入), 如 "9.55" -> "9.6"
     */
    public static String formatSingle(String str) {
        return new BigDecimal(str).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 隐藏手机号中间四位, 如 138****0000
     */
    public static String hideUserPhone(String phone) {
        return hidePhone(phone);
    }

    /**
     * 隐藏手机号中间四位, 如 138****0000
     */
    public static String hideNoUserPhone(String phone) {
        return hidePhone(phone);
    }

    private static String hidePhone(String phone) {
        // Null and input shorter than 11 characters come back unchanged. For 13800001234 the
        // result keeps indexes 0 to 2 and 7 onward, giving 138****1234.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 每四位加一个空格, 如卡号 1000113100001234 -> 1000 1131 0000 1234
     */
    public static String setFileAddSpace(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            // No space is added after the last group, so 12345678 becomes 1234 5678 and 12345
            // becomes 1234 5.
            if ((i + 1) % 4 == 0 && i + 1 < str.length()) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * 按小数点分开整数和小数部分, 如 "12.50" -> {"12", "50"}
     */
    public static String[] splitString(String str) {
        // The dot is escaped because split takes a regex. Text with no dot gives a one-element
        // array.
        return str.split("\\.");
    }
}
