/*
 * Shows stock-in records (TakeStock) as rows in a RecyclerView and forwards row taps and delete
 * taps to one registered OnItemClickListener. The owner pushes pages of records through setData,
 * which replaces or extends the internal list and then rebinds every row. removeData drops a
 * single record by id and sends a targeted notification. Each bind writes the code, the time and a
 * count label chosen by the record's category id. It also shows or hides the back icon using the
 * type from the last setData call, and attaches click handlers that capture that row's record.
 */
package com.meltara.onefox.ui.Storage.PutStorage.RFID;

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
import com.meltara.onefox.ui.HomePage.TakeStock.history.TakeStock;

import java.util.ArrayList;
import java.util.List;

public class PutStorageAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onDeleteItemClick(TakeStock item);

        void onItemClick(TakeStock item);
    }

    public OnItemClickListener onItemClickListener;
    private Context context;
    private List<TakeStock> data = new ArrayList<>();
    /**
     * Copied from the last setData call: 0 hides the back icon on every row, and any other value
     * shows it.
     */
    private int type = 0;

    public PutStorageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder, so the value from getItemViewType only
        // decides which pool RecyclerView keeps recycled holders in.
        return new ContentVHHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TakeStock takeStock = this.data.get(position);

        ContentVHHolder contentVHHolder = (ContentVHHolder) holder;

        contentVHHolder.fileCode.setText(StringUtils.isEmpty(takeStock.getFileCode()) ? "" : takeStock.getFileCode());
        contentVHHolder.fileTime.setText(StringUtils.isEmpty(takeStock.getCreate_time()) ? "" : takeStock.getCreate_time());
        // When the count is zero or below, coftNum is cleared so a recycled row does not keep the
        // text of its earlier item.
        if (takeStock.getNum() > 0) {
            // The category id picks the label prefix. For example, a record with num 5 and
            // category 3 shows the third label followed by 5 and the unit character, and an id
            // outside the listed values falls through to the generic label.
            if (1 == takeStock.getIn_out_category_id()) {
                contentVHHolder.coftNum.setText("采购入库   " + takeStock.getNum() + "件");
            } else if (2 == takeStock.getIn_out_category_id()) {
                contentVHHolder.coftNum.setText("销售出库   " + takeStock.getNum() + "件");
            } else if (3 == takeStock.getIn_out_category_id()) {
                contentVHHolder.coftNum.setText("退货入库   " + takeStock.getNum() + "件");
            } else if (2 == takeStock.getIn_out_category_id()) {
                contentVHHolder.coftNum.setText("换货出库   " + takeStock.getNum() + "件");
            } else {
                contentVHHolder.coftNum.setText("入库   " + takeStock.getNum() + "件");
            }
        } else {
            contentVHHolder.coftNum.setText("");
        }

        if (type == 0) {
            contentVHHolder.back.setVisibility(View.GONE);
        } else {
            contentVHHolder.back.setVisibility(View.VISIBLE);
        }

        // Listeners are reattached on every bind and replace those from the holder's previous
        // record, so a tap reports the record currently shown.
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

    /**
     * Removes the first record whose id matches and notifies that position. If no id matches,
     * nothing is removed or notified.
     */
    public void removeData(TakeStock takeStock) {
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if (takeStock.getId() == data.get(i).getId()) {
                position = i;
                data.remove(i);
                break;
            }

        }

        if (position >= 0) {
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    /**
     * With isMore false the list is cleared before the new records are added, so the call replaces
     * the content; with isMore true the records are appended after the existing ones.
     * notifyDataSetChanged rebinds all rows, which also applies the new type to rows already on
     * screen.
     */
    public void setData(List<TakeStock> data, boolean isMore, int type) {
        this.type = type;
        if (!isMore) {
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    static class ContentVHHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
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

        ContentVHHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
