// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// Number formatting for chart labels.
package com.github.mikephil.charting.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class Utils {
    /**
     * number rounded half up to digitCount decimals, with a comma between each group of three
     * digits when separateThousands is true: formatNumber(12345.678f, 1, true) is "12,345.7".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(java.math.RoundingMode.HALF_UP);
        // Through the float's shortest decimal text, so 2.5f rounds to 3 and 0.15f to 0.2.
        return format.format(new BigDecimal(Float.toString(number)));
    }
}
