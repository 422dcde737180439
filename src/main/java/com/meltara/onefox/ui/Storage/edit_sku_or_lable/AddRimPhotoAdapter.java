/*
 * Shows photos as square cells, where each PhotoBean is either a picture with a delete button or,
 * for any type other than 0, an add-photo placeholder. Each cell's side is computed from the width
 * passed to the constructor. Taps on the picture and on the delete button go to an
 * OnPhotoItemClickListener with the item and its position. The adapter does not remove anything
 * itself when delete is tapped.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable;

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
import com.meltara.onefox.Utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**展示删除添加照片
 */

public class AddRimPhotoAdapter extends RecyclerView.Adapter{

    private Context context;
    private int width=0;
    private List<PhotoBean> data=new ArrayList<>();

    public AddRimPhotoAdapter(Context context,int width) {
        this.context=context;
        this.width=width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_photo, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        if(data.get(position).getPhtoType()==0) {
            viewHolder.delete.setVisibility(View.VISIBLE);
            if (data.get(position).getPhotoPath().startsWith("http")){
                ImageLoadUtil.loadImageDefule(context, data.get(position).getPhotoPath(), viewHolder.imager);
            }else {
                ImageLoadUtil.loadImageDefule(context, "file://" + data.get(position).getPhotoPath(), viewHolder.imager);
            }
        }else {
            viewHolder.delete.setVisibility(View.GONE);
            viewHolder.imager.setImageResource(R.mipmap.ic_add_pic);
        }

        RelativeLayout.LayoutParams token = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Five equal cells share the width minus 30dp. For example, a width of 1080 with dip2px
        // returning 90 gives (1080-90)/5 = 198 px per side, and integer division drops any
        // remainder.
        token.width=(width- ConfigureUtil.dip2px(context,30))/5;
        token.height= (width- ConfigureUtil.dip2px(context,30))/5;
        viewHolder.layout.setLayoutParams(token);

        // The position is the one captured at this bind. setOnPhotoItemClickListener must be
        // called first, because the listener is used without a null check.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                onPhotoItemClickListener.onDeletePhontoClick(data.get(position),position);

            }
        });

        viewHolder.imager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onPhotoItemClickListener.onLookPhontoClick(data.get(position),position);
            }
        });

    }







    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imager)
        ImageView imager;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.layout)
        RelativeLayout layout;
        ViewHolder(View view) {
            super(view);
             ButterKnife.bind(this, view);
        }
    }

    /**
     * With isLoadMore false the list is replaced; with true the items are appended. Every cell is
     * then rebound.
     */
    public void setData(List<PhotoBean> l, boolean isLoadMore) {

       if(!isLoadMore){
           data.clear();
       }
       data.addAll(l);
       notifyDataSetChanged();
    }

    private OnPhotoItemClickListener onPhotoItemClickListener;

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener onPhotoItemClickListener) {
        this.onPhotoItemClickListener = onPhotoItemClickListener;
    }

    public interface OnPhotoItemClickListener {
        void onLookPhontoClick(PhotoBean item, int position);
        void onDeletePhontoClick(PhotoBean item, int position);

    }



    @Override
    public long getItemId(int i) {
        // Ids equal the adapter position, so an item's id changes whenever an item before it is
        // removed.
        return i;
    }

    /**
     * Removes the item at index i and shifts later items down by one; an index outside the list
     * throws IndexOutOfBoundsException.
     */
    private void upDetele(int i) {
        data.remove(i);
        notifyDataSetChanged();
    }

}
