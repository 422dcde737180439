// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// Holds the kinds of gesture a chart reports to its OnChartGestureListener.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
