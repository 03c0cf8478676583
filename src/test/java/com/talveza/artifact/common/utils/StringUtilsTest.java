/*
 * Pins the output of the StringUtils formatters for fixed sample values, including rounding and
 * masking.
 */
package com.talveza.artifact.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Prices, amounts and card numbers are shown through these formats. */
public class StringUtilsTest {

    @Test
    public void pricesAndNumbers() {
        assertEquals("12.50", StringUtils.formatDouble(12.5));
        // 0.1 + 0.2 is 0.30000000000000004 as a double, yet it is shown as 0.30.
        assertEquals("0.30", StringUtils.formatDouble(0.1 + 0.2));
        // The string "2.005" is rounded up to 2.01.
        assertEquals("2.01", StringUtils.formatDouble("2.005"));
        assertEquals("500", StringUtils.formatDoubleNo(500.0));
        assertEquals("99.5", StringUtils.formatDoubleNo(99.50));
        assertEquals("9.5", StringUtils.formatSingle("9.50"));
        assertArrayEquals(new String[]{"12", "50"}, StringUtils.splitString(StringUtils.formatDouble(12.5)));
        assertEquals("1000 1131 0000 1234", StringUtils.setFileAddSpace("1000113100001234").trim());
        assertEquals("138****5678", StringUtils.hideUserPhone("13812345678"));
    }
}
