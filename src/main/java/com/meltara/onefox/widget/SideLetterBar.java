/*
 * Draws the letters in equal cells down the padded height and maps touches to a cell. On a down or
 * a move into a new cell, it records that index in choose, tells the listener and redraws so that
 * the letter turns red. On up or cancel, it clears choose and redraws every letter in grey. The
 * listener is optional.
 */
package com.meltara.onefox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧 A~Z 索引条，按下或滑过某个字母时回调该字母
 */
public class SideLetterBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is pressed; otherwise it holds the highlighted index, 0 to 25.
     */
    private int choose = -1;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11sp converted to pixels for this display, so the letters follow the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.onLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Skips drawing before layout or when padding takes the whole height, which also avoids a
        // cell size of zero.
        if (height <= 0) {
            return;
        }
        float cell = height / (float) LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Offset from a cell's top to a baseline that centers the glyph. Ascent is negative, so
        // the glyph's middle lies (ascent+descent)/2 from the baseline. With cell 20, ascent -11
        // and descent 3, the offset is 10 + 4 = 14.
        float baseline = cell / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.rgb(0xFF, 0x3F, 0x57) : Color.rgb(0x66, 0x66, 0x66));
            canvas.drawText(LETTERS[i], x, getPaddingTop() + cell * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            // Returning false before layout leaves the touch to other views.
            return false;
        }
        // Maps y, measured from the top padding, to 0..26 and truncates it. With height 520 and y
        // 130, 130/520*26 = 6.5 gives index 6, letter G.
        int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // Clamps touches above or below the letters, so a drag past the bottom still reports Z.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of cell notifies, so dragging within one letter fires once.
                if (index != choose) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that the next press on the same letter counts as a change and notifies
                // again.
                choose = -1;
                invalidate();
                return true;
            default:
                // Other actions are consumed too, so the gesture stays with this view.
                return true;
        }
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
