// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// A candle point: its y is the mid of high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private float high;
    private float low;

    public CandleEntry(float x, float high, float low) {
        super(x, (high + low) / 2f);
        this.high = high;
        this.low = low;
    }

    public float getHigh() {
        return high;
    }
}
