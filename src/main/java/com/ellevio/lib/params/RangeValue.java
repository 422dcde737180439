/*
 * Holds a pair of int positions, start and end, where -1 in both means the range is unset, both
 * after the no-argument constructor and after clear().
 */
package com.ellevio.lib.params;

import java.util.Locale;

public class RangeValue {

    /***
     * Private Properties
     */

    private int mStartValue;
    private int mEndValue;

    /***
     * Public Constructors
     */

    public RangeValue() {
        mStartValue = -1;
        mEndValue = -1;
    }

    public RangeValue(int start, int end) {
        mStartValue = start;
        mEndValue = end;
    }

    /***
     * Public Methods
     */

    public void clear() {
        mStartValue = -1;
        mEndValue = -1;
    }

    public int getStart() {
        return mStartValue;
    }

    public void setStart(int value) {
        mStartValue = value;
    }

    public int getEnd() {
        return mEndValue;
    }

    public void setEnd(int value) {
        mEndValue = value;
    }

    public int getLength() {
        // No ordering is enforced: {2, 7} gives 5, a cleared range gives 0, and a start above the
        // end gives a negative length.
        return mEndValue - mStartValue;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "{%d, %d}", mStartValue, mEndValue);
    }
}
