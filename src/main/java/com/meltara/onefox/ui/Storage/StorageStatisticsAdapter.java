/*
 * Shows StatisticsClasses entries in a RecyclerView, one row each, with an icon chosen by id, the
 * name, and a count. A tap on a row is passed to the registered OnItemClickListener. setData
 * either replaces the list or appends to it, then refreshes everything. ViewHolder gets its view
 * fields through ButterKnife.bind.
 */
package com.meltara.onefox.ui.Storage;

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

import java.util.ArrayList;
import java.util.List;

public class StorageStatisticsAdapter extends RecyclerView.Adapter {

    private List<StatisticsClasses> data = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public StorageStatisticsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false inflates with the parent's layout params without attaching the row,
        // because RecyclerView attaches it itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistion_storage, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        StatisticsClasses bean = data.get(position);
        // Ids 1, 2 and 3 each pick an icon. Any other id sets no image, so the row keeps the
        // layout's image or the one from the item the recycled holder showed before.
        if (bean.getId() == 1){
            viewHolder.imgAll.setImageResource(R.mipmap.ic_storage_up);
        }
        if (bean.getId() == 2){
            viewHolder.imgAll.setImageResource(R.mipmap.ic_storage_down);
        }
        if (bean.getId() == 3){
            viewHolder.imgAll.setImageResource(R.mipmap.ic_storage_other);
        }
        viewHolder.tvAllTitle.setText(bean.getName());
        // The count is shown with a 件 suffix, so a getGoodCount of 12 displays as "12件".
        viewHolder.tvAllCount.setText(bean.getGoodCount()+"件");
        // A new listener is made on every bind so it captures this row's bean.
        // setOnItemClickListener must be called before any row is tapped, because the field is
        // otherwise null.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(bean);

            }
        });
    }

    private void upDetele(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * When isNextpage is false the list is cleared before adding. With 3 items, adding a list of 2
     * gives 5 if isNextpage is true and 2 if it is false. list must not be null.
     */
    public void setData(List<StatisticsClasses> list, boolean isNextpage) {
        if (!isNextpage){
            data.clear();
        }

        data.addAll(list);
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(StatisticsClasses add);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_all)
        ImageView imgAll;
        @BindView(R.id.tv_all_title)
        TextView tvAllTitle;
        @BindView(R.id.tv_all_count)
        TextView tvAllCount;
        @BindView(R.id.re_all)
        RelativeLayout reAll;
        @BindView(R.id.layout)
        RelativeLayout layout;

        ViewHolder(View view) {
            // bind fills the @BindView fields from the inflated row view, through the ViewHolder
            // binding class.
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
