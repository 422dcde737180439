package com.meltara.onefox.widget.sticky;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分组标题吸顶：适配器中 viewType 为 {@link #STICKY_VIEW_TYPE} 的项是分组标题，
 * 列表滚过它后，它的副本画在列表顶部，直到被下一个标题顶走。
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 分组标题的 viewType
     */
    public static final int STICKY_VIEW_TYPE = 0x5717;

    private RecyclerView.ViewHolder stickyHolder;

    public StickyItemDecoration() {
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0 || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || first >= adapter.getItemCount()) {
            return;
        }
        int headerPosition = RecyclerView.NO_POSITION;
        for (int i = first; i >= 0; i--) {
            if (adapter.getItemViewType(i) == STICKY_VIEW_TYPE) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        View header = bindHeader(parent, adapter, headerPosition);

        // 下一个标题顶上来时把当前标题往上推
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == STICKY_VIEW_TYPE) {
                if (child.getTop() > 0 && child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View bindHeader(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (stickyHolder == null) {
            stickyHolder = adapter.createViewHolder(parent, STICKY_VIEW_TYPE);
        }
        View header = stickyHolder.itemView;
        // 每次都重新绑定，数据变化后标题也跟着变
        adapter.bindViewHolder(stickyHolder, position);
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int heightSpec;
        if (header.getLayoutParams() != null && header.getLayoutParams().height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(header.getLayoutParams().height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
