/*
 * Lays out one TextView per given text in left-to-right rows. setTags rebuilds the children.
 * onMeasure walks them to count the rows and so find the height. onLayout repeats the same walk to
 * place each child, so both must keep the same wrap rule or tags would land outside the measured
 * height.
 */
package com.meltara.onefox.ui.Storage.SearchSKU;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ConfigureUtil;

import java.util.Arrays;
import java.util.List;

/**
 * The search history as a flow of tags: each text is a rounded tag, tags fill a row from the left
 * and wrap to the next row when the width is used up. A tap on a tag reports its text.
 */
public class TagGroup extends ViewGroup {
    /**
     * Gap in pixels between tags, across and down.
     */
    private final int spacing;
    private OnTagClickListener onTagClickListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = ConfigureUtil.dip2px(context, 8);
    }

    /**
     * Shows these texts as the tags; with no texts the group is emptied.
     */
    public void setTags(String... tags) {
        setTags(Arrays.asList(tags));
    }

    public void setTags(List<String> tags) {
        // Old tags are removed first, so each call replaces the set rather than adding to it.
        removeAllViews();
        for (final String tag : tags) {
            TextView tagView = new TextView(getContext());
            tagView.setText(tag);
            tagView.setSingleLine(true);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tagView.setTextColor(getResources().getColor(R.color.fox_666));
            tagView.setBackgroundResource(R.drawable.cls_bg_tag);
            // Horizontal padding is twice the gap and vertical padding half of it, rounded down;
            // with a 25 px gap that is 50 px across and 12 px down.
            tagView.setPadding(2 * spacing, spacing / 2, 2 * spacing, spacing / 2);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set before or after setTags;
                    // with none set a tap does nothing.
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag);
                    }
                }
            });
            addView(tagView);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A tag wraps only when it is not first in its row and would end past maxRight, so a
            // tag wider than the row still sits alone on its own row. With maxRight 300, left
            // padding 0, gap 20 and tags 100 wide: the first goes at 0, the second at 120, and the
            // third would end at 340, so it starts a new row.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // With no children this is only the top and bottom padding; the width always takes the
        // spec's size.
        int height = y + rowHeight + getPaddingBottom();
        setMeasuredDimension(widthSize, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }
}
