/*
 * Shows a list of CSize entries as tiles in a RecyclerView, with each tile a quarter of the given
 * width and a marked look for entries whose type state is 1. Data arrives through setData or
 * clear, and each of these redraws the whole list. Tapping a tile's title hands that entry to the
 * listener set by setOnPhotoItemClickListener, so the listener must be set before the first tap.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.size;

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
import com.meltara.onefox.Utils.ConfigureUtil;

import java.util.ArrayList;
import java.util.List;

public class SizeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CSize> data = new ArrayList<>();
    private SizeAdapter.OnPhotoItemClickListener onPhotoItemClickListener;
    /**
     * Total width in pixels that the tiles share; each tile takes a quarter of it after 30 dp is
     * taken off.
     */
    private int width = 0;

    public SizeAdapter(Context context, int width) {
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
        ViewHolder viewHolder= (ViewHolder) holder;
        viewHolder.title.setText(data.get(position).getTitle() + "");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Integer division of the remaining width into four: with width 1080 and dip2px returning
        // 90, each tile is (1080-90)/4 = 247 px wide.
        layoutParams.width= (width- ConfigureUtil.dip2px(context,30))/4;
        viewHolder.layout.setLayoutParams(layoutParams);
        // Type state 1 shows the add icon and the alternate title background, and any other value
        // hides the icon and uses the plain background, so a recycled view is reset in both cases.
        if(1==data.get(position).getTypeState()){
            viewHolder.addType.setVisibility(View.VISIBLE);
            viewHolder.title.setBackground(context.getResources().getDrawable(R.drawable.foxf2_backgoud1));
        }else {
            viewHolder.addType.setVisibility(View.GONE);
            viewHolder.title.setBackground(context.getResources().getDrawable(R.drawable.foxf2_backgoud));
        }
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoItemClickListener.onItemClick(data.get(position));
            }
        });
    }

    private void upDetele(int position) {
        data.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void clear() {
        data.clear();
        this.notifyDataSetChanged();
    }

    /**
     * With first true the items are appended to what is already held; with false the old list is
     * dropped first, so 3 held entries plus 2 new items give 5 or 2.
     */
    public void setData(List<CSize> items, boolean first) {
        if (!first) {
            data.clear();
        }
        data.addAll(items);
        this.notifyDataSetChanged();
    }

    public void setOnPhotoItemClickListener(SizeAdapter.OnPhotoItemClickListener onPhotoItemClickListener) {
        this.onPhotoItemClickListener = onPhotoItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.addType)
        ImageView addType;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface OnPhotoItemClickListener {
        void onItemClick(CSize size);
    }
}
