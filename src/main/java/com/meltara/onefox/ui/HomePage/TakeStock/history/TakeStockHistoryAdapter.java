/*
 * Shows stock-take records in a RecyclerView, all with one row layout, filled from a list the
 * adapter owns. Callers feed pages through setData, and each bind wires the row's delete button
 * and body to the listener with the record at that position. The arrow on each row depends on the
 * status last passed to setData, which applies to every row alike.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists stock-take records (drafts or history) and forwards row taps and deletes to the listener;
 * rows use the same content layout as the stock-in list.
 */
public class TakeStockHistoryAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onDeleteItemClick(TakeStock item);

        void onItemClick(TakeStock item);
    }

    /**
     * Must be set before any row is tapped, because the row click handlers call it directly.
     */
    public OnItemClickListener onItemClickListener;
    private Context context;
    private List<TakeStock> data = new ArrayList<>();
    /**
     * The list's status from setData: 1 drafts, 0 history. Only history rows show the arrow.
     */
    private int status = 0;

    public TakeStockHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentVHHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind creates new listeners that capture this position's record, so a recycled
        // holder reports the record it now shows.
        final TakeStock takeStock = this.data.get(position);
        ContentVHHolder contentVHHolder = (ContentVHHolder) holder;

        // Empty or null codes and times are shown as an empty string instead.
        contentVHHolder.fileCode.setText(StringUtils.isEmpty(takeStock.getFileCode()) ? "" : takeStock.getFileCode());
        contentVHHolder.fileTime.setText(StringUtils.isEmpty(takeStock.getCreate_time()) ? "" : takeStock.getCreate_time());
        contentVHHolder.coftNum.setText(String.format(context.getResources().getString(R.string.cls_take_stock_num), takeStock.getNum()));
        contentVHHolder.back.setVisibility(status == 0 ? View.VISIBLE : View.GONE);

        contentVHHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onDeleteItemClick(takeStock);
            }
        });

        contentVHHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(takeStock);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list starts empty and is only cleared or added to, so this is the number of records
        // loaded so far.
        return data == null ? 0 : data.size();
    }

    /**
     * If isMore is false the list is replaced; if true the items are appended for paging.
     */
    public void setData(List<TakeStock> data, boolean isMore, int status) {
        // Example: setData(tenItems, false, 0) leaves 10 rows; then setData(tenMore, true, 0)
        // leaves 20; then setData(fiveItems, false, 1) leaves 5 rows, none with an arrow.
        this.status = status;
        if (!isMore) {
            this.data.clear();
        }
        this.data.addAll(data);
        // A full refresh rebinds every row, which also applies a changed status to rows already on
        // screen.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    static class ContentVHHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.file_code)
        TextView fileCode;
        @BindView(R.id.file_time)
        TextView fileTime;
        @BindView(R.id.coft_num)
        TextView coftNum;
        @BindView(R.id.back)
        ImageView back;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;
        @BindView(R.id.delete)
        TextView delete;

        ContentVHHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
