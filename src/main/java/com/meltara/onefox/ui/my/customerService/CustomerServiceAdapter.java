/*
 * Shows the help screen's questions in a RecyclerView, one inflated row per Problems item, with
 * its name as the title. The adapter owns its list and changes it only through setData, which
 * replaces or extends it and then redraws every row. A tap on a row is passed to the listener
 * given to setOnItemClickListener. That listener must be set before the first tap, because the
 * click handler calls it without a null check.
 */
package com.meltara.onefox.ui.my.customerService;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The common questions of the help screen, one per row; a tap is passed to the listener, which
 * fetches the answer.
 */
public class CustomerServiceAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is only cleared or extended, never reassigned.
     */
    private List<Problems> data = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public CustomerServiceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cls_item_problem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the click handler can capture it. A recycled holder gets a new handler on
        // each bind, so a tap reports the item bound last.
        final Problems problems = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(problems.getName());
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(problems);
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
    public void setData(List<Problems> list, boolean isAppend) {
        if (!isAppend) {
            data.clear();
        }
        // The list must not be null, because addAll throws on null. With 3 rows, setData(two,
        // true) gives 5 rows and setData(two, false) gives 2.
        data.addAll(list);
        // Redraws every row because no finer change notice is sent.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Problems problems);
    }

    /**
     * Holds the two row views that ButterKnife.bind fills through the binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.title)
        TextView title;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
