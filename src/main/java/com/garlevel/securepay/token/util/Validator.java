/*
 * Offers static checks on user-entered strings: a name limited to CJK-range characters and
 * separators, an 11-digit number starting with 1, a null-or-"null" test, and a yyyyMMdd date
 * within a bounded window or a fixed literal. isPhoneNumber relies on isNullOrEmpty before
 * matching.
 */
package com.garlevel.securepay.token.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class Validator {

    public static boolean isChineseName(String name) {
        // Strings of one character or less fail before the regex runs. The pattern allows
        // CJK-range characters on both sides of any run of '.', '|' or middle-dot characters.
        if (name != null && name.length() > 1) {
            return name.matches("^([\u2E80-\uFE4F]*)([.|\u00B7]*)([\u2E80-\uFE4F]*)$");
        }
        return false;
    }


    /**
     * 判断是否手机号
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (isNullOrEmpty(phoneNumber))
            return false;
        String p = "1[0-9]{10}";
        // The string is trimmed before matching, so surrounding spaces are accepted, but the
        // digits must be exactly 11 and begin with 1.
        return Pattern.matches(p, phoneNumber.trim());
    }

    /**
     * 是否是空或"null" 字符串
     */
    public static boolean isNullOrEmpty(String s) {
        return TextUtils.isEmpty(s) || "NULL".equals(s) || "null".equals(s);
    }

    /**
     * 判断日期格式并验证日期是否合法
     */
    public static boolean isValidDate(String date) {
        if (ThemeHelper.isBlank(date)) {
            return false;
        }

        if(date.equalsIgnoreCase("长期")){
            return true;
        }

        // SimpleDateFormat is lenient by default, so a 30th of February parses and rolls into
        // March. Formatting it back gives different digits and fails the comparison below. The
        // same comparison rejects trailing characters that parse ignores.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        boolean convertSuccess = true;
        try {
            Date d = formatter.parse(date);

            String f = formatter.format(d);
            if (!f.equalsIgnoreCase(date)) {
                throw new InvalidDateException();
            }

            Date now = new Date();
            // Dates before CardFormatter.previousDay(now) or after CardFormatter.addYears(now, 30)
            // fail. A ParseException, for example on non-digit input, also returns false.
            if (d.before(CardFormatter.previousDay(now)) || d.after(CardFormatter.addYears(now, 30)))
            {
                throw new InvalidDateException();
            } else {
                return true;
            }

        } catch (ParseException e) {
            convertSuccess = false;
        } catch (InvalidDateException e) {
            convertSuccess = false;
        }
        return convertSuccess;
    }
}
