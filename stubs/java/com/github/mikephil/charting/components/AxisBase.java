// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// What a line chart draws of one axis: the axis line, its labels and its grid lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {
    private boolean enabled = true;
    private boolean drawGridLines = true;
    private int textColor = Color.DKGRAY;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
