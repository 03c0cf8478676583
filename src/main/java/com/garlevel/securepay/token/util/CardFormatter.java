/*
 * Holds static text helpers used while the user types payment details. They format card-expiry
 * strings, shift dates by a day or by years, and insert grouping spaces into card and phone
 * numbers while keeping the edit cursor after the same digit. The group arrays give the formatted
 * length at which a space is inserted, and that length counts the spaces already inserted.
 */
package com.garlevel.securepay.token.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 卡号、日期格式化.
 */
public class CardFormatter {
    /**
     * The entries are 4, 9, 14 and 19 because each earlier space adds one character. This produces
     * groups of four, such as "1234 5678 9012 3456 789".
     */
    public static final int[] bankCardGroups = new int[]{4, 9, 14, 19};
    public static final int[] idCardGroups = new int[]{6, 15};
    public static final int[] phoneGroups = new int[]{3, 8};

    /**
     * Produces two-digit year followed by two-digit month (YYMM). For example month 3 and year
     * 2025 give "25" then "0" then "3", which is "2503", and month 11 gives "2511".
     */
    public static String formatExpiryDate(int month, int year) {
        String expiryDate = String.valueOf(year);
        expiryDate = expiryDate.substring(expiryDate.length() - 2);
        StringBuilder builder = new StringBuilder(expiryDate);
        if (month <= 9) {
            builder.append("0");
        }
        builder.append(month);
        return builder.toString();
    }

    public static Date previousDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so day 1 minus one becomes the last day of the previous
        // month. For example 1 March becomes the last day of February.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        return calendar.getTime();
    }

    public static Date addYears(Date date, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + amount);
        return calendar.getTime();
    }

    public static void formatBankCard(FormattedPhone formattedPhone) {
        applyGrouping(formattedPhone, bankCardGroups);
    }

    /**
     * Rebuilds the text without its spaces, inserting one space each time the built length reaches
     * a grouping entry. With phoneGroups, "13812345678" becomes "138 1234 5678": a space is added
     * at length 3, then at length 8. A space added after the last digit is removed by trim.
     */
    private static void applyGrouping(FormattedPhone formattedPhone,
                                      int[] groupings) {
        String text = formattedPhone.text;
        // cursor position before formatting
        int cursor = formattedPhone.cursor;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // omit spaces
            if (c != ' ') {
                stringBuilder.append(c);
            }
            // The grouping check runs after every input character, including skipped spaces. The
            // break ensures at most one space is added per character.
            for (int grouping : groupings) {
                // add a space on groupings
                if (stringBuilder.length() == grouping) {
                    stringBuilder.append(' ');
                    break;
                }
            }
        }
        // omit the trailing space
        formattedPhone.text = stringBuilder.toString().trim();

        // reposition cursor, avoid spaces on the cursor
        if (cursor != -1) {
            // count the non-space characters before the cursor
            cursor = text.substring(0, cursor).replaceAll(" ", "").length();

            // Despite its name, spaceCount counts non-space characters. The cursor lands just
            // after the digit whose count equals the digits that came before the old cursor. For
            // example, typing "12345" with the cursor at 5 formats to "1234 5", and the cursor
            // moves to 6, past the inserted space. If no digits preceded the cursor, no match
            // occurs and the cursor keeps its incoming value.
            int spaceCount = 0;
            for (int i = 0; i < formattedPhone.text.length(); i++) {
                if (formattedPhone.text.charAt(i) != ' ') {
                    spaceCount++;
                }
                if (spaceCount == cursor) {
                    formattedPhone.cursor = i + 1;
                    break;
                }

            }
        }
    }

    public static void formatPhone(FormattedPhone formattedPhone) {
        applyGrouping(formattedPhone, phoneGroups);
    }
}
