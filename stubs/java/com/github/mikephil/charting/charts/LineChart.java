// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// A plain line chart: each data set of its LineData drawn as a polyline over x/y axes scaled to
// the entries (y from 0 up), with the axes, grid, points, values and legend the styling asks for.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws each data set of its LineData as a polyline scaled into the view, and recomputes the value
 * range and drawing area on every draw and every tap. A picked value is marked only by a vertical
 * grey line, whereas MPAndroidChart's line data sets draw both a vertical and a horizontal
 * highlight line by default.
 */
public class LineChart extends Chart<LineData> {
    private static final int Y_LABELS = 5;
    private static final int MAX_X_LABELS = 8;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // The drawing area and the value range of the last onDraw.
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    private void computeRange() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = 0f;
        mYMax = 0f;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
        if (mXMax <= mXMin) {
            mXMin -= 1f;
            mXMax += 1f;
        }
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    private void computeArea() {
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float labelWidth = mTextPaint.measureText(Utils.formatNumber(mYMax, 0, true)) + dp(6);
        float textHeight = mTextPaint.getFontSpacing();
        mLeft = getPaddingLeft() + (mAxisLeft.isEnabled() ? labelWidth : dp(8));
        mRight = getWidth() - getPaddingRight() - (mAxisRight.isEnabled() ? labelWidth : dp(8));
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mTop = getPaddingTop() + (mXAxis.isEnabled() && xTop ? textHeight + dp(4) : textHeight);
        mBottom = getHeight() - getPaddingBottom() - legendHeight()
                - (mXAxis.isEnabled() && !xTop ? textHeight + dp(4) : dp(8));
        if (mRight <= mLeft) {
            mRight = mLeft + 1f;
        }
        if (mBottom <= mTop) {
            mBottom = mTop + 1f;
        }
    }

    private float px(float x) {
        return mLeft + (x - mXMin) / (mXMax - mXMin) * (mRight - mLeft);
    }

    private float py(float y) {
        return mBottom - (y - mYMin) / (mYMax - mYMin) * (mBottom - mTop);
    }

    @Override
    protected void drawData(Canvas canvas) {
        computeRange();
        computeArea();
        drawAxes(canvas);
        for (LineDataSet set : mData.getDataSets()) {
            drawSet(canvas, set);
        }
        if (mHighlight != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.GRAY);
            float x = px(mHighlight.getX());
            canvas.drawLine(x, mTop, x, mBottom, mPaint);
        }
        int count = mData.getDataSetCount();
        String[] labels = new String[count];
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            labels[i] = mData.getDataSetByIndex(i).getLabel();
            colors[i] = mData.getDataSetByIndex(i).getColor();
        }
        drawLegend(canvas, labels, colors);
    }

    private void drawAxes(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        float step = (mYMax - mYMin) / (Y_LABELS - 1);
        int digits = mYMax - mYMin >= Y_LABELS ? 0 : 1;
        for (int i = 0; i < Y_LABELS; i++) {
            float value = mYMin + step * i;
            float y = py(value);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mLeft, y, mRight, y, mPaint);
            }
            String label = Utils.formatNumber(value, digits, true);
            if (mAxisLeft.isEnabled()) {
                mTextPaint.setColor(mAxisLeft.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, mLeft - dp(3), y + dp(3), mTextPaint);
            }
            if (mAxisRight.isEnabled()) {
                mTextPaint.setColor(mAxisRight.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, mRight + dp(3), y + dp(3), mTextPaint);
            }
        }
        mPaint.setColor(Color.GRAY);
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(mLeft, mTop, mLeft, mBottom, mPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(mRight, mTop, mRight, mBottom, mPaint);
        }
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float axisY = top ? mTop : mBottom;
        canvas.drawLine(mLeft, axisY, mRight, axisY, mPaint);
        LineDataSet first = mData.getDataSetByIndex(0);
        int n = first.getEntryCount();
        int every = Math.max(1, (n + MAX_X_LABELS - 1) / MAX_X_LABELS);
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i += every) {
            float x = px(first.getEntryForIndex(i).getX());
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mTop, x, mBottom, mPaint);
            }
            String label = Utils.formatNumber(first.getEntryForIndex(i).getX(), 0, false);
            float textY = top ? mTop - dp(4) : mBottom + mTextPaint.getFontSpacing();
            canvas.drawText(label, x, textY, mTextPaint);
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(px(e.getX()), py(e.getY()));
            } else {
                path.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(px(set.getEntryForIndex(n - 1).getX()), mBottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), mBottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(Utils.formatNumber(e.getY(), 0, true), x, y - dp(set.getCircleRadius()) - dp(3), mTextPaint);
            }
        }
    }

    @Override
    protected Highlight pick(float x, float y) {
        if (mData == null || mData.getEntryCount() == 0 || getWidth() == 0) {
            return null;
        }
        computeRange();
        computeArea();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            for (Entry e : mData.getDataSetByIndex(s).getValues()) {
                float dx = px(e.getX()) - x;
                float dy = py(e.getY()) - y;
                float distance = dx * dx + dy * dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        for (Entry e : mData.getDataSetByIndex(highlight.getDataSetIndex()).getValues()) {
            if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected float[] markerPosition(Highlight highlight) {
        return new float[]{px(highlight.getX()), py(highlight.getY())};
    }
}
