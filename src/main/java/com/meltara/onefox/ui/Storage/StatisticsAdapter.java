/*
 * Shows StatisticsClasses entries in a RecyclerView, one item_classfy cell each. setData fills or
 * extends the list and upData moves the selection; both rebind every cell. Binding colours the
 * title and shows the bottom line for the selected entry, sizes the line from the screen width,
 * and hands taps to the listener with the bound entry.
 */
package com.meltara.onefox.ui.Storage;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Statistics categories shown four to a row for choosing a SKU's category; the chosen one is
 * marked like the category strips, and a tap is passed to the listener.
 */
public class StatisticsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty and changes only through setData; upData only flips the selected flags.
     */
    private List<StatisticsClasses> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Screen width in pixels; each cell gets a quarter of it less a 30dp margin.
     */
    private int width = 0;

    public StatisticsAdapter(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_classfy, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StatisticsClasses bean = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(bean.getName());
        if (bean.isSelected()) {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.fox_333));
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.fox_666));
            viewHolder.bottomLine.setVisibility(View.GONE);
        }
        // The cast requires itemLine to sit in a RelativeLayout in the item layout; otherwise
        // binding throws ClassCastException.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) viewHolder.itemLine.getLayoutParams();
        // Integer division: with a width of 1080 and 90 pixels from dip2px, the line gets (1080 -
        // 90) / 4 = 247 pixels.
        linearParams.width = (width - ConfigureUtil.dip2px(context, 30)) / 4;
        viewHolder.itemLine.setLayoutParams(linearParams);
        viewHolder.adapterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so set it before cells can be
                // tapped.
                onItemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<StatisticsClasses> list, boolean isAdd) {
        // isAdd false replaces the entries and true appends after them; either way every cell is
        // rebound.
        if (!isAdd) {
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Marks the category with this id as the chosen one and clears the others.
     */
    public void upData(int id) {
        for (StatisticsClasses bean : data) {
            // Ids are compared as ints; an id not in the list leaves no entry selected.
            bean.setSelected(bean.getId() == id);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(StatisticsClasses bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.adapterLayout)
        RelativeLayout adapterLayout;
        @BindView(R.id.itemLine)
        TextView itemLine;
        @BindView(R.id.bottomLine)
        TextView bottomLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
