package com.meltara.onefox.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭左右滑动的 ViewPager
 */
public class ZGViewPager extends ViewPager {
    private boolean noScroll = false;

    public ZGViewPager(Context context) {
        super(context);
    }

    public ZGViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param noScroll true 时不能滑动切换，只能 setCurrentItem
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // 不能滑动时直接切换，不做滑动动画
        super.setCurrentItem(item, !noScroll);
    }
}
