/*
 * Shows OptionBackType items in a RecyclerView, each as a title whose color comes from its
 * selected flag. The adapter never changes that flag: a tap only calls the listener, so the colors
 * change only after the caller updates the flags and refreshes the adapter, for example through
 * setData. setData replaces or extends the list and redraws every cell. The listener must be set
 * before the first tap, because the click handler calls it without a null check.
 */
package com.meltara.onefox.ui.my.customerService.opinion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of feedback types or return reasons; the selected one is shown in blue and a tap is passed
 * to the listener, which decides the selection.
 */
public class OpinionTypeAdapter extends RecyclerView.Adapter {
    private List<OptionBackType> data = new ArrayList<>();
    /**
     * Used only to resolve the two text colors.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;

    public OpinionTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice_cloth, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OptionBackType bean = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(bean.getName());
        // Set on every bind in both cases, so a recycled cell never keeps a stale selected color.
        viewHolder.title.setTextColor(context.getResources().getColor(bean.isSelected() ? R.color.fox_007aff : R.color.fox_333));
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the very object held in the list, so a listener that flips selected
                // changes what the next bind shows.
                onItemClickListener.onUserDeviceItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list when isAppend is false and appends when it is true.
     */
    public void setData(List<OptionBackType> list, boolean isAppend) {
        if (!isAppend) {
            data.clear();
        }
        // The list must not be null, because addAll throws on null. Its objects are stored as
        // given, not copied.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onUserDeviceItemClick(OptionBackType bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
