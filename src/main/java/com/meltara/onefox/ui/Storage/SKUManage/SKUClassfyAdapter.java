/*
 * Renders StatisticsClasses categories as selectable tabs and reports the tapped one to a
 * listener. setData stores the categories and computes one line width from the available width.
 * onBindViewHolder uses each item's selected flag to set the title colour and the bottom line,
 * then sizes itemLine according to the row's position. Each holder remembers itemLine's original
 * layout size, so the last row can be put back to that size after recycling.
 */
package com.meltara.onefox.ui.Storage.SKUManage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ConfigureUtil;
import com.meltara.onefox.ui.Storage.StatisticsClasses;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: SKU分类
 */
public class SKUClassfyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<StatisticsClasses> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * The width in pixels given to itemLine in every row except the last. setData sets it and
     * every bind reads it.
     */
    private int withLine = 0;

    public SKUClassfyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_classfy, viewGroup, false);
        return new SKUClassfyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StatisticsClasses bean = data.get(position);
        SKUClassfyAdapter.ViewHolder viewHolder = (SKUClassfyAdapter.ViewHolder) holder;
        viewHolder.title.setText(bean.getName());
        // Selection is read from the item on each bind. After changing isSelected on items, the
        // caller must redraw for the colours and bottomLine to follow.
        if (bean.isSelected()) {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.fox_333));
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.fox_666));
            viewHolder.bottomLine.setVisibility(View.GONE);
        }
        // The last item keeps its layout width, restored on a recycled holder; the others get
        // withLine as width and 40dp as height.
        if (position != data.size() - 1) {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) viewHolder.itemLine.getLayoutParams();
            linearParams.width = withLine;
            linearParams.height = ConfigureUtil.dip2px(context, 40);
            viewHolder.itemLine.setLayoutParams(linearParams);
        } else {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) viewHolder.itemLine.getLayoutParams();
            linearParams.width = viewHolder.lineWidth;
            linearParams.height = viewHolder.lineHeight;
            viewHolder.itemLine.setLayoutParams(linearParams);
        }
        // The listener captures this position's bean, so a recycled holder reports the category it
        // currently shows.
        viewHolder.adapterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<StatisticsClasses> list, boolean isAdd, int width) {
        if (!isAdd) {
            data.clear();
        }
        // The width minus the value dip2px returns for 120 is split into four. For example, width
        // 1080 with dip2px returning 360 gives (1080 - 360) / 4 = 180. The width is recomputed
        // even when appending.
        int size = 4;
        withLine = (width - ConfigureUtil.dip2px(context, 120)) / size;
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SKUClassfyAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(StatisticsClasses bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.adapterLayout)
        RelativeLayout adapterLayout;
        @BindView(R.id.itemLine)
        TextView itemLine;
        @BindView(R.id.bottomLine)
        TextView bottomLine;
        int lineWidth;
        int lineHeight;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // These values are read right after binding, before any bind changes the layout
            // params. They hold the layout's own values, which the last row restores.
            lineWidth = itemLine.getLayoutParams().width;
            lineHeight = itemLine.getLayoutParams().height;
        }
    }
}
