// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// A y axis of a line chart (the left or the right one).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
