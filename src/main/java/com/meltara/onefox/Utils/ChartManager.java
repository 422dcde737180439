/*
 * Styles MPAndroidChart line and pie charts and builds their data objects. initDataStyle sets up
 * the line chart and, when entries exist, sets data built by initSingleLineChart with type 0. The
 * two pie methods style the chart but only return PieData, which the caller must set on the chart.
 * Colors come from app color resources or a fixed six-color cycle.
 */
package com.meltara.onefox.Utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.meltara.onefox.R;

import java.util.List;

/**
 * 曲线图与饼图的样式和数据
 */
public class ChartManager {
    /**
     * 饼图各块的颜色，依次循环
     */
    private static final int[] PIE_COLORS = {
            Color.rgb(0xFF, 0x3F, 0x57), Color.rgb(0x00, 0x7A, 0xFF), Color.rgb(0xDE, 0x87, 0x5F),
            Color.rgb(0x4C, 0xAF, 0x50), Color.rgb(0xFF, 0xC1, 0x07), Color.rgb(0x9C, 0x27, 0xB0)};

    /**
     * 曲线图的样式：无描述、无图例、无右轴，X 轴在下方
     */
    public static void initDataStyle(LineChart chart, List<Entry> entries, Context context) {
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("暂无数据");
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        // With null or empty entries no data is set, so the chart keeps showing its no-data text.
        if (entries != null && entries.size() > 0) {
            // The label is empty and the legend is off, so nothing names the line. Type 0 selects
            // the first color.
            chart.setData(initSingleLineChart(context, chart, entries, "", 0));
        }
    }

    /**
     * 一条曲线
     *
     * @param type 0 销售额（红），1 会员数（蓝）
     */
    public static LineData initSingleLineChart(Context context, LineChart chart, List<Entry> entries, String label, int type) {
        // Any type other than 0 takes the second color, for example 1 or 5.
        int color = context.getResources().getColor(type == 0 ? R.color.fox_FF3F57 : R.color.fox_007aff);
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1.5f);
        dataSet.setCircleRadius(3f);
        // Point values are not drawn, only the line and its circles.
        dataSet.setDrawValues(false);
        return new LineData(dataSet);
    }

    /**
     * 有数据的饼图，中间显示 centerText
     */
    public static PieData initSinglePieChart(Context context, PieChart chart, List<PieEntry> entries, String centerText) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setCenterText(centerText);
        // The array holds at least one color, so an empty entry list still has one. With 8
        // entries, slices 0 to 5 get colors 0 to 5 and slices 6 and 7 wrap to colors 0 and 1.
        int[] colors = new int[Math.max(1, entries.size())];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = PIE_COLORS[i % PIE_COLORS.length];
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setSliceSpace(1f);
        dataSet.setDrawValues(false);
        // Unlike initDataStyle, this does not call setData on the chart.
        return new PieData(dataSet);
    }

    /**
     * 无数据时的灰色饼图，中间显示 centerText
     */
    public static PieData initNoDataPieChart(Context context, PieChart chart, List<PieEntry> entries, String centerText) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setCenterText(centerText);
        PieDataSet dataSet = new PieDataSet(entries, "");
        // One color is used for every slice.
        dataSet.setColors(context.getResources().getColor(R.color.fox_ccc));
        dataSet.setDrawValues(false);
        return new PieData(dataSet);
    }
}
