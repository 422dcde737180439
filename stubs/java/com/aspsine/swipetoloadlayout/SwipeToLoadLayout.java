// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), a pull-to-refresh and
// pull-to-load-more container that no registry here serves. Written from the app's callers: it
// stacks the children with ids swipe_refresh_header, swipe_target and swipe_load_more_footer, the
// target filling the layout; a pull at the target's top starts a refresh, a pull at its end starts
// a load-more; setRefreshing(true) / setLoadingMore(true) start them from code. Only one of the two
// runs at a time, and each runs until the matching setRefreshing(false) / setLoadingMore(false).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;
    /** Used as the pull distance that starts a refresh or load-more when the header or footer has no height. */
    private static final int DEFAULT_TRIGGER_DP = 64;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private int mStatus = STATUS_IDLE;
    /** Positive while the header shows (pulled down), negative while the footer shows (pulled up). */
    private int mOffset;

    private final int mTouchSlop;
    private float mDownY;
    /** 1 while pulling down for a refresh, -1 while pulling up for a load-more, 0 otherwise. */
    private int mDragDirection;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs goes only to ViewGroup: unlike the library, this stub reads none of its own styled
     * attributes (swipe style, drag ratio, trigger offsets, animation durations, enabled flags),
     * so refresh and load-more start enabled and the trigger distance comes from triggerDistance.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id == R.id.swipe_refresh_header) {
                mHeaderView = child;
            } else if (id == R.id.swipe_target) {
                mTargetView = child;
            } else if (id == R.id.swipe_load_more_footer) {
                mFooterView = child;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    /**
     * true starts a refresh when the layout is idle and refresh is enabled, and calls the
     * listener's onRefresh; false ends a running refresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mStatus != STATUS_IDLE || !mRefreshEnabled) {
                return;
            }
            if (mHeaderView instanceof SwipeTrigger) {
                ((SwipeTrigger) mHeaderView).onPrepare();
                ((SwipeTrigger) mHeaderView).onMove(triggerDistance(mHeaderView), false, true);
            }
            startRefresh();
        } else if (mStatus == STATUS_REFRESHING) {
            mStatus = STATUS_IDLE;
            if (mHeaderView instanceof SwipeTrigger) {
                ((SwipeTrigger) mHeaderView).onComplete();
            }
            // Unlike the library, which scrolls the header back with an animation before it calls
            // onReset, this stub calls onComplete, drops the offset to 0 and calls onReset in one
            // go.
            setOffset(0);
            if (mHeaderView instanceof SwipeTrigger) {
                ((SwipeTrigger) mHeaderView).onReset();
            }
        }
    }

    /**
     * true starts a load-more when the layout is idle and load-more is enabled, and calls the
     * listener's onLoadMore; false ends a running load-more.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mStatus != STATUS_IDLE || !mLoadMoreEnabled) {
                return;
            }
            if (mFooterView instanceof SwipeTrigger) {
                ((SwipeTrigger) mFooterView).onPrepare();
                ((SwipeTrigger) mFooterView).onMove(triggerDistance(mFooterView), false, true);
            }
            startLoadMore();
        } else if (mStatus == STATUS_LOADING_MORE) {
            mStatus = STATUS_IDLE;
            if (mFooterView instanceof SwipeTrigger) {
                ((SwipeTrigger) mFooterView).onComplete();
            }
            // As in setRefreshing(false), the footer has no animated return here: onComplete, the
            // jump back to 0 and onReset all happen at once.
            setOffset(0);
            if (mFooterView instanceof SwipeTrigger) {
                ((SwipeTrigger) mFooterView).onReset();
            }
        }
    }

    private void startRefresh() {
        mStatus = STATUS_REFRESHING;
        setOffset(mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight());
        if (mHeaderView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) mHeaderView).onRefresh();
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mStatus = STATUS_LOADING_MORE;
        setOffset(mFooterView == null ? 0 : -mFooterView.getMeasuredHeight());
        if (mFooterView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    private int triggerDistance(View view) {
        if (view != null && view.getMeasuredHeight() > 0) {
            return view.getMeasuredHeight();
        }
        return (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    /**
     * Each offset change here is a single jump followed by requestLayout, also when a refresh or
     * load-more starts from code, whereas the library moves between offsets with a scroll
     * animation.
     */
    private void setOffset(int offset) {
        if (mOffset != offset) {
            mOffset = offset;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int innerWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int targetHeight = 0;
        if (mTargetView != null && mTargetView.getVisibility() != GONE) {
            int targetHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(innerHeight, heightMode);
            mTargetView.measure(childWidthSpec, targetHeightSpec);
            targetHeight = mTargetView.getMeasuredHeight();
        }
        measureEdge(mHeaderView, childWidthSpec);
        measureEdge(mFooterView, childWidthSpec);
        int width = widthMode == MeasureSpec.UNSPECIFIED && mTargetView != null
                ? mTargetView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight()
                : MeasureSpec.getSize(widthMeasureSpec);
        int height = heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : targetHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    private void measureEdge(View view, int widthSpec) {
        if (view == null || view.getVisibility() == GONE) {
            return;
        }
        LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    /**
     * Only the library's classic style is laid out here: the header sits right above the target
     * and the footer right below it, and all three move together by mOffset.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, top + mOffset - h, left + mHeaderView.getMeasuredWidth(), top + mOffset);
        }
        if (mTargetView != null) {
            mTargetView.layout(left, top + mOffset, left + mTargetView.getMeasuredWidth(),
                    top + mOffset + mTargetView.getMeasuredHeight());
        }
        if (mFooterView != null) {
            int h = mFooterView.getMeasuredHeight();
            mFooterView.layout(left, bottom + mOffset, left + mFooterView.getMeasuredWidth(), bottom + mOffset + h);
        }
    }

    private boolean canTargetScroll(int direction) {
        return mTargetView != null && mTargetView.canScrollVertically(direction);
    }

    /** Starts a pull when the move went past the touch slop towards an end the target cannot scroll past. */
    private boolean startDragIfPulled(float y) {
        if (mStatus != STATUS_IDLE || mDragDirection != 0) {
            return mDragDirection != 0;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mRefreshEnabled && !canTargetScroll(-1)) {
            mDragDirection = 1;
            if (mHeaderView instanceof SwipeTrigger) {
                ((SwipeTrigger) mHeaderView).onPrepare();
            }
        } else if (dy < -mTouchSlop && mLoadMoreEnabled && !canTargetScroll(1)) {
            mDragDirection = -1;
            if (mFooterView instanceof SwipeTrigger) {
                ((SwipeTrigger) mFooterView).onPrepare();
            }
        }
        return mDragDirection != 0;
    }

    private void dragTo(float y) {
        // The content follows the finger at half its speed.
        int pulled = (int) ((y - mDownY) / 2);
        View edge = mDragDirection > 0 ? mHeaderView : mFooterView;
        int offset = mDragDirection > 0 ? Math.max(0, pulled) : Math.min(0, pulled);
        setOffset(offset);
        if (edge instanceof SwipeTrigger) {
            ((SwipeTrigger) edge).onMove(Math.abs(offset), false, false);
        }
    }

    private void release() {
        int direction = mDragDirection;
        mDragDirection = 0;
        View edge = direction > 0 ? mHeaderView : mFooterView;
        if (edge instanceof SwipeTrigger) {
            ((SwipeTrigger) edge).onRelease();
        }
        if (Math.abs(mOffset) >= triggerDistance(edge)) {
            if (direction > 0) {
                startRefresh();
            } else {
                startLoadMore();
            }
        } else {
            setOffset(0);
            if (edge instanceof SwipeTrigger) {
                ((SwipeTrigger) edge).onReset();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the y of the first pointer is tracked: ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // fall to default here, whereas the library follows the active pointer id through them.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfPulled(ev.getY())) {
                    dragTo(ev.getY());
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfPulled(ev.getY())) {
                    dragTo(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (startDragIfPulled(ev.getY())) {
                    dragTo(ev.getY());
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    View edge = mDragDirection > 0 ? mHeaderView : mFooterView;
                    mDragDirection = 0;
                    setOffset(0);
                    if (edge instanceof SwipeTrigger) {
                        ((SwipeTrigger) edge).onReset();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
