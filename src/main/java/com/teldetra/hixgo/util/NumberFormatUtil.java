/*
 * Formats numbers with at most two decimals and no trailing zeros, so 3.0 gives 3 and 2.456 gives
 * 2.46.
 */
package com.teldetra.hixgo.util;

import java.text.DecimalFormat;

public class NumberFormatUtil {

    private static final DecimalFormat formatter = new DecimalFormat("0.##");

    public static String format(double value) {
        return formatter.format(value);
    }

}
