/*
 * A string of exactly 15 ASCII digits passes at once. An 18-character string passes only when its
 * last character matches the checksum of its first 17 digits.
 */
package com.garlevel.securepay.token.util;

/**
 * 身份证号校验: 18位(含校验位)或15位
 */
public class CertificateValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValid(String idNo) {
        if (idNo == null) {
            return false;
        }
        if (idNo.matches("[0-9]{15}")) {
            return true;
        }
        if (!idNo.matches("[0-9]{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 24 gives 24 % 11 = 2, so the last character must be X, and a
        // lowercase x is accepted too.
        return Character.toUpperCase(idNo.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
