package com.ellevio.lib.rfid.params;

import java.util.Locale;

/**
 * A minimum and maximum pair, such as the power gain range the reader reports.
 */
public class MinMaxValue {

    private int mMin;
    private int mMax;

    public MinMaxValue(int min, int max) {
        mMin = min;
        mMax = max;
    }

    public int getMin() {
        return mMin;
    }

    public int getMax() {
        return mMax;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "{%d, %d}", mMin, mMax);
    }
}
