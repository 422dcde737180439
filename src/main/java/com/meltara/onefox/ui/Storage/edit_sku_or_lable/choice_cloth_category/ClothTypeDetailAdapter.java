/*
 * Binds only the title of each ClothType and sizes each cell from the screen width given at
 * construction. The tap listener is the interface declared in ClothTypeAdapter, and its
 * onItemTypeClick receives the position.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category;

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
 * The four-column grid inside an open clothing-type row; a tap on a cell is passed on as the
 * cell's position. It holds no cells until setData gives some.
 */
public class ClothTypeDetailAdapter extends RecyclerView.Adapter {
    private List<ClothType> data = new ArrayList<>();
    private Context context;
    private int width = 0;
    private ClothTypeAdapter.OnPhotoItemClickListener onPhotoItemClickListener;

    public ClothTypeDetailAdapter(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice_cloth, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Adding "" turns a null title into the text null.
        viewHolder.title.setText(data.get(position).getTitle() + "");
        // Fresh params replace whatever the item layout set, so the cell wraps its content in
        // height and only the width is fixed: (width - 30 dip in pixels) / 4, dropping any
        // remainder.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParams.width = (width - ConfigureUtil.dip2px(context, 30.0F)) / 4;
        viewHolder.layout.setLayoutParams(linearParams);
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed when the cell is bound, and setData rebinds every cell,
                // which keeps it current. The listener must be set before a tap, as it is called
                // unchecked.
                onPhotoItemClickListener.onItemTypeClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<ClothType> list, boolean attoend) {
        // attoend true appends to the current cells, false replaces them.
        if (!attoend) {
            this.data.clear();
        }
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnPhotoItemClickListener(ClothTypeAdapter.OnPhotoItemClickListener onPhotoItemClickListener) {
        this.onPhotoItemClickListener = onPhotoItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.title)
        TextView title;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
