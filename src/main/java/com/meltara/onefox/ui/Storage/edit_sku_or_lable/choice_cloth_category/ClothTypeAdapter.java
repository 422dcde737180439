/*
 * Renders cloth categories as rows, each with a title and an arrow. A row whose isType() is true
 * also shows a nested four-column grid of that category's entries through ClothTypeDetailAdapter.
 * setData replaces or appends the rows and then redraws everything. A tap on a row's arrow area is
 * reported by position to the single OnPhotoItemClickListener. The same listener is also handed to
 * every nested grid adapter.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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

public class ClothTypeAdapter extends RecyclerView.Adapter {


    private List<ClothType> data = new ArrayList<>();
    private Context context;
    /**
     * Passed unchanged to each nested ClothTypeDetailAdapter.
     */
    private int width = 0;
    private OnPhotoItemClickListener onPhotoItemClickListener;



    public ClothTypeAdapter(Context context, int width) {
        this.context = context;
        this.width = width;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloth_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText("" + data.get(position).getTitle());
        // isType() true gives the expanded form: the grid is visible with the up arrow. Otherwise
        // the grid is hidden and the down arrow is shown.
        if (data.get(position).isType()){
            viewHolder.mRecyList.setVisibility(View.VISIBLE);
            viewHolder.chooseImage.setImageResource(R.mipmap.choice_up_image);
            viewHolder.mRecyList.setLayoutManager(new GridLayoutManager(context,4));
            viewHolder.mRecyList.setNestedScrollingEnabled(false);
            // A fresh grid adapter is built on every bind, so a recycled holder never keeps the
            // previous category's entries.
            ClothTypeDetailAdapter adapter = new ClothTypeDetailAdapter(context,width);
            viewHolder.mRecyList.setAdapter(adapter);
            adapter.setOnPhotoItemClickListener(onPhotoItemClickListener);
            // A category with a null entry list gets an empty grid.
            if (data.get(position).getmData() != null)
                adapter.setData(data.get(position).getmData(), false);
        }else {
            viewHolder.mRecyList.setVisibility(View.GONE);
            viewHolder.chooseImage.setImageResource(R.mipmap.choice_down_image);
        }
        // The listener receives the position captured at this bind, which is the row's index into
        // data at that time.
        viewHolder.chooseImageLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPhotoItemClickListener.onItemTypeClick(position);
            }
        });
    }

    private void upData(int pos) {
        notifyDataSetChanged();
    }
    private void upDetele(int pos){
        data.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder  extends  RecyclerView.ViewHolder{
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.chooseImage)
        ImageView chooseImage;
        @BindView(R.id.chooseImageLay)
        RelativeLayout chooseImageLay;
        @BindView(R.id.listLay)
        RelativeLayout listLay;
        @BindView(R.id.mRecyList)
        RecyclerView mRecyList;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they stay stable only while the row order does.
        return position;
    }

    public void setData(List<ClothType> data, boolean isLoadMore) {
        // With isLoadMore false, the rows are replaced; with true, they are appended. For example,
        // 3 rows plus a page of 2 gives 5. The elements are added into this adapter's own list,
        // not kept as the caller's list.
        if(!isLoadMore){
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();


    }



    public interface OnPhotoItemClickListener {
        void onItemTypeClick(int position);
    }

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener onPhotoItemClickListener) {
        this.onPhotoItemClickListener = onPhotoItemClickListener;
    }
}
