// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// The base of the plain chart views: keeps the data set on it, draws it in onDraw (or the no-data
// text), reports taps and drags to the OnChartGestureListener, and on a tap picks the nearest
// value and shows the MarkerView above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Keeps the data set, draws it through the subclass hooks, and turns touches into listener calls
 * and a tap highlight. Unlike MPAndroidChart, whose line charts pan on a drag and zoom on a pinch
 * by default, a drag here only reports onChartTranslate to the listener. The view itself never
 * moves or scales, and there is no pinch handling.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    private String mNoDataText = "No chart data available.";
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private boolean mTouchEnabled = true;
    private MarkerView mMarker;
    /** The value the last tap picked, or null. */
    protected Highlight mHighlight;
    private OnChartGestureListener mGestureListener;
    private ChartTouchListener.ChartGesture mLastGesture = ChartTouchListener.ChartGesture.NONE;
    private final GestureDetector mGestureDetector;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10f));
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Draws the data into the view; mData holds at least one entry. */
    protected abstract void drawData(Canvas canvas);

    /** The value nearest to the touch point, or null. */
    protected abstract Highlight pick(float x, float y);

    protected abstract Entry entryFor(Highlight highlight);

    /** Where on the view the marker of this value points to: {x, y}. */
    protected abstract float[] markerPosition(Highlight highlight);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10f));
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawData(canvas);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10f));
        if (mDescription.isEnabled() && mDescription.getText() != null && mDescription.getText().length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(4),
                    getHeight() - getPaddingBottom() - dp(4), mTextPaint);
        }
        if (mMarker != null && mHighlight != null) {
            float[] pos = markerPosition(mHighlight);
            mMarker.draw(canvas, pos[0], pos[1], getWidth(), getHeight());
        }
    }

    /** Draws text of several lines ("\n", with any "\r" dropped) centred on (cx, cy). */
    protected void drawLines(Canvas canvas, String text, float cx, float cy, Paint paint) {
        String[] lines = text.replace("\r", "").split("\n");
        float lineHeight = paint.getFontSpacing();
        float y = cy - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (String line : lines) {
            canvas.drawText(line, cx, y, paint);
            y += lineHeight;
        }
    }

    /** Draws a colour box and the label of each data set along the bottom edge. */
    protected void drawLegend(Canvas canvas, String[] labels, int[] colors) {
        if (!mLegend.isEnabled()) {
            return;
        }
        Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float x = getPaddingLeft() + dp(4);
        float bottom = getHeight() - getPaddingBottom() - dp(4);
        float size = dp(8);
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] == null || labels[i].length() == 0) {
                continue;
            }
            String label = labels[i].replace("\r", "").split("\n")[0];
            box.setColor(colors[i]);
            canvas.drawRect(x, bottom - size, x + size, bottom, box);
            x += size + dp(4);
            canvas.drawText(label, x, bottom, mTextPaint);
            x += mTextPaint.measureText(label) + dp(12);
        }
    }

    /** Height kept free at the bottom for the legend. */
    protected float legendHeight() {
        return mLegend.isEnabled() ? dp(16) : 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartTouchListener.ChartGesture.NONE;
            if (mGestureListener != null) {
                mGestureListener.onChartGestureStart(event, mLastGesture);
            }
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mGestureListener != null) {
            mGestureListener.onChartGestureEnd(event, mLastGesture);
        }
        return true;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
            // Each tap picks anew, so tapping the value that is already highlighted keeps it
            // highlighted, whereas MPAndroidChart clears the highlight on such a second tap.
            mHighlight = pick(e.getX(), e.getY());
            if (mMarker != null && mHighlight != null) {
                mMarker.refreshContent(entryFor(mHighlight), mHighlight);
            }
            invalidate();
            if (mGestureListener != null) {
                mGestureListener.onChartSingleTapped(e);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
            if (mGestureListener != null) {
                mGestureListener.onChartDoubleTapped(e);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
            if (mGestureListener != null) {
                mGestureListener.onChartLongPressed(e);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mLastGesture = ChartTouchListener.ChartGesture.DRAG;
            if (mGestureListener != null) {
                mGestureListener.onChartTranslate(e2, -distanceX, -distanceY);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mLastGesture = ChartTouchListener.ChartGesture.FLING;
            if (mGestureListener != null) {
                mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
            }
            return true;
        }
    }
}
