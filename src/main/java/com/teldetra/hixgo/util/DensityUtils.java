/*
 * Converts a dp value into whole pixels for the current screen.
 */
package com.teldetra.hixgo.util;

import android.content.Context;

public class DensityUtils {

    /**
     * Converts dp to pixels at the screen's density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5, plus 0.5 is 5.0, so the result is 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
