// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// A plain pie chart: the slices of its PieData drawn clockwise from the top, each in its data set
// colour with its label, a hole in the middle with the centre text, and the legend below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {
    private static final float START_ANGLE = 270f;

    private CharSequence mCenterText = "";
    private boolean mDrawHole = true;
    /** Radius of the hole in percent of the pie's radius. */
    private float mHoleRadius = 50f;
    private boolean mDrawEntryLabels = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight()) / 2f;
    }

    private float radius() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight();
        return Math.max(1f, Math.min(w, h) / 2f - dp(4));
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (PieEntry e : set.getValues()) {
            total += Math.abs(e.getValue());
        }
        return total;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        float cx = centerX();
        float cy = centerY();
        float r = radius();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        int n = set.getEntryCount();
        float angle = START_ANGLE;
        for (int i = 0; i < n; i++) {
            float sweep = total == 0f ? 360f / n : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            // Gaps between slices are painted as a white stroke, sliceSpace dp wide, over every
            // slice edge, so they show white on any background. The library cuts the gaps out of
            // the slices instead.
            if (set.getSliceSpace() > 0f && n > 1) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(set.getSliceSpace()));
                mPaint.setColor(Color.WHITE);
                canvas.drawArc(oval, angle, sweep, true, mPaint);
            }
            angle += sweep;
        }
        float hole = mDrawHole ? r * mHoleRadius / 100f : 0f;
        // Only the white hole is drawn here. The library also draws a half-transparent ring around
        // the hole, 55% of the radius by default, which this stub leaves out.
        if (mDrawHole) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, mPaint);
            if (mCenterText.length() > 0) {
                mTextPaint.setColor(Color.DKGRAY);
                mTextPaint.setTextSize(dp(12f));
                drawLines(canvas, mCenterText.toString(), cx, cy, mTextPaint);
            }
        }
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        float labelRadius = (r + hole) / 2f;
        angle = START_ANGLE;
        for (int i = 0; i < n; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = total == 0f ? 360f / n : Math.abs(e.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (labelRadius * Math.cos(mid));
            float y = cy + (float) (labelRadius * Math.sin(mid));
            StringBuilder text = new StringBuilder();
            if (mDrawEntryLabels && e.getLabel() != null && e.getLabel().length() > 0) {
                text.append(e.getLabel());
            }
            if (set.isDrawValuesEnabled()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(Utils.formatNumber(e.getValue(), 0, true));
            }
            if (text.length() > 0) {
                drawLines(canvas, text.toString(), x, y, mTextPaint);
            }
            angle += sweep;
        }
        String[] labels = new String[n];
        int[] colors = new int[n];
        for (int i = 0; i < n; i++) {
            labels[i] = set.getEntryForIndex(i).getLabel();
            colors[i] = set.getColor(i);
        }
        drawLegend(canvas, labels, colors);
    }

    @Override
    protected Highlight pick(float x, float y) {
        if (mData == null || mData.getEntryCount() == 0 || getWidth() == 0) {
            return null;
        }
        float dx = x - centerX();
        float dy = y - centerY();
        double distance = Math.sqrt(dx * dx + dy * dy);
        float r = radius();
        if (distance > r || (mDrawHole && distance < r * mHoleRadius / 100f)) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((touchAngle - START_ANGLE) % 360f + 360f) % 360f;
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        int n = set.getEntryCount();
        float angle = 0f;
        for (int i = 0; i < n; i++) {
            float sweep = total == 0f ? 360f / n : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (fromStart < angle + sweep || i == n - 1) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
            angle += sweep;
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        return mData.getDataSet().getEntryForIndex((int) highlight.getX());
    }

    @Override
    protected float[] markerPosition(Highlight highlight) {
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        int n = set.getEntryCount();
        int index = (int) highlight.getX();
        float angle = START_ANGLE;
        for (int i = 0; i < index; i++) {
            angle += total == 0f ? 360f / n : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
        }
        float sweep = total == 0f ? 360f / n : Math.abs(set.getEntryForIndex(index).getValue()) / total * 360f;
        double mid = Math.toRadians(angle + sweep / 2f);
        // The marker sits at a fixed three quarters of the radius, with or without a hole. The
        // library puts it midway across the ring, which is the same point only for a 50% hole.
        float r = radius() * 0.75f;
        return new float[]{centerX() + (float) (r * Math.cos(mid)), centerY() + (float) (r * Math.sin(mid))};
    }
}
