// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// A view from a layout that a chart draws above the value a tap picked, after refreshContent
// has filled it for that value.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /** Fills the view for the picked entry; subclasses override it. */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    /** Draws the view centred above (posX, posY), kept inside a chart of the given size. */
    public void draw(Canvas canvas, float posX, float posY, int chartWidth, int chartHeight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        float left = Math.max(0, Math.min(posX - getWidth() / 2f, chartWidth - getWidth()));
        float top = posY - getHeight() < 0 ? posY : posY - getHeight();
        top = Math.min(top, Math.max(0, chartHeight - getHeight()));
        int save = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
