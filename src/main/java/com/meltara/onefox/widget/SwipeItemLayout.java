/*
 * Lays out a list row whose first child is the content and whose other children are menus placed
 * one after another past its right edge. Showing the menus means scrolling the whole layout
 * horizontally, with scrollX kept between 0 and the total menu width. OnSwipeItemTouchListener on
 * the RecyclerView decides when a drag starts and moves the row through setOffset. On release it
 * calls open or close, which animate with the Scroller by posting settle each frame. Detaching
 * resets scrollX to 0 so a recycled row starts closed.
 */
package com.meltara.onefox.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑显示菜单的列表项：第一个子 View 为内容，其余子 View 为依次排在右侧的菜单（如删除）。
 * 滑动由列表上的 {@link OnSwipeItemTouchListener} 处理。
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * Animates open and close; it is only stepped by settle, so nothing moves unless settle is
     * posted.
     */
    private final Scroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        // The row is as wide as the content plus padding; the menus add nothing because they sit
        // outside that width.
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = content.getMeasuredHeight();
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = menu.getLayoutParams();
            // A fixed width is used as is; MATCH_PARENT or WRAP_CONTENT (negative values) let the
            // menu take its own width.
            int menuWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, menuHeightSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int top = getPaddingTop();
        View content = getChildAt(0);
        int width = r - l;
        content.layout(getPaddingLeft(), top, width - getPaddingRight(), top + content.getMeasuredHeight());
        // Menus start at the row's right edge and stay hidden until scrolled: with width 1080 and
        // menus 200 and 160 wide, they span 1080–1280 and 1280–1440, and getMenuWidth is 360.
        int left = width;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(left, top, left + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
            left += menu.getMeasuredWidth();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * 菜单总宽度
     */
    int getMenuWidth() {
        // Uses measured widths, so it is only right after a measure pass.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                width += menu.getMeasuredWidth();
            }
        }
        return width;
    }

    boolean isOpen() {
        // A partly slid row, mid-drag or mid-animation, also counts as open.
        return getScrollX() > 0;
    }

    void setOffset(int offset) {
        // Any animation is stopped first so a pending settle cannot overwrite the dragged
        // position.
        removeCallbacks(settle);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Clamped to 0..menu width: with menus 360 wide, -30 gives 0 and 500 gives 360.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), offset)), 0);
    }

    void open() {
        smoothTo(getMenuWidth());
    }

    void close() {
        smoothTo(0);
    }

    private void smoothTo(int x) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        removeCallbacks(settle);
        // Runs 200 ms from the current offset; the distance is negative when closing.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postOnAnimation(settle);
    }

    /**
     * 松手后滑到展开或收起的位置，每帧走一步
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 复用前收起
        removeCallbacks(settle);
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    /**
     * 加到 RecyclerView 上：横向拖动列表项时滑出/收起菜单；按到别处时先收起已展开的项
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Distance a finger must move before a horizontal drag begins.
         */
        private final int touchSlop;
        /**
         * Row under the finger at ACTION_DOWN; null when the down was not on a SwipeItemLayout,
         * and cleared on release.
         */
        private SwipeItemLayout captured;
        private float downX;
        private float downY;
        private float lastX;
        private boolean dragging;
        /**
         * Set by a down that only closed an open row; every later event of that gesture is ignored
         * until up or cancel.
         */
        private boolean blocking;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    lastX = x;
                    dragging = false;
                    blocking = false;
                    View child = rv.findChildViewUnder(x, y);
                    SwipeItemLayout item = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    SwipeItemLayout open = findOpen(rv);
                    // Closes when a row is open and the touch is on another row, or on that row
                    // left of where its visible menu starts (width minus scrollX): with width 1080
                    // and scrollX 360 the menu starts at 720, so x 700 closes and x 800 reaches
                    // the menus.
                    if (open != null && (open != item || x - item.getLeft() < item.getWidth() - item.getScrollX())) {
                        // 按在展开菜单以外：只收起，不当作点击
                        open.close();
                        captured = null;
                        blocking = true;
                        // Intercepting keeps the down from reaching the row, so it is not also
                        // taken as a click.
                        return true;
                    }
                    captured = item;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (captured != null && !dragging) {
                        float dx = x - downX;
                        float dy = y - downY;
                        // Only a move past the slop that is more horizontal than vertical starts a
                        // drag; otherwise the list keeps its vertical scroll.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            lastX = x;
                            if (rv.getParent() != null) {
                                // Keeps parents of the list from taking over the horizontal
                                // gesture.
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            return true;
                        }
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getActionMasked();
            if (blocking) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    blocking = false;
                }
                return;
            }
            if (!dragging || captured == null) {
                return;
            }
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // Moving left raises scrollX: scrollX 100, lastX 500 and x 460 give
                    // setOffset(140).
                    captured.setOffset(captured.getScrollX() + (int) (lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Past half the menu width it opens, else it closes: with menus 360 wide, 181
                    // opens and 180 closes.
                    if (captured.getScrollX() > captured.getMenuWidth() / 2) {
                        captured.open();
                    } else {
                        captured.close();
                    }
                    dragging = false;
                    captured = null;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Checks only the rows currently attached to the list and returns the first one slid open.
         */
        private static SwipeItemLayout findOpen(RecyclerView rv) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (child instanceof SwipeItemLayout && ((SwipeItemLayout) child).isOpen()) {
                    return (SwipeItemLayout) child;
                }
            }
            return null;
        }
    }
}
