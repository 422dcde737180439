/*
 * Backs the style list with an internal ArrayList and binds each Style to a row showing its image
 * and a checked or unchecked marker. Callers replace or append items through setData, read the
 * same backing list through getListdata, and receive taps through OnItemClickListener, which the
 * activity sets before any data arrives.
 */
package com.meltara.onefox.ui.Storage.buyLable.chooseStyle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:标签样式适配器
 */
public class StyleAdapter extends RecyclerView.Adapter {

    private ArrayList<Style> listdata = new ArrayList<>();
    private Context context;
    OnItemClickListener onItemClickListener;

    public StyleAdapter(Context context) {
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_lable_style, parent, false);
        return new StyleAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Style bean = listdata.get(position);
        final ViewHolder holder1 = (ViewHolder) holder;
        ImageLoadUtil.loadImageSetDEFULT(context, bean.getPath(), holder1.imgBg,R.drawable.bg_shape_20);
        // Only the check image reacts to taps. The listener is reset on every bind, so a recycled
        // row reports the Style at its current position.
        holder1.Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickListener(bean);
            }
        });
        // The marker follows the Style's check flag, so a selection change shows only after the
        // rows are rebound, as setData does through notifyDataSetChanged.
        if (bean.isCheck()){
            holder1.Image.setImageResource(R.mipmap.selected_image);
        }else {
            holder1.Image.setImageResource(R.mipmap.selected_image_un);
        }

    }
    public interface OnItemClickListener {
        void onItemClickListener(Style bean);
    }

    public void setOnItemClinckLisenter(OnItemClickListener lis) {
        this.onItemClickListener = lis;
    }


    @Override
    public int getItemCount() {
        return listdata == null ? 0 : listdata.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.Image)
        ImageView Image;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setData(List<Style> list, boolean isAllData) {
        //isAllData 为 false 时先清空原数据再添加，为 true 时追加到原数据后
        if (!isAllData) {
            listdata.clear();
        }
        // Items are added by reference, so later check-flag changes on the passed objects are seen
        // here. The whole list is redrawn rather than only the rows that changed.
        listdata.addAll(list);
        this.notifyDataSetChanged();
    }

    //清空数据
    public void clean() {
        listdata.clear();
        this.notifyDataSetChanged();
    }
    /**
     * Returns the live backing list, not a copy, so any change the caller makes alters what the
     * adapter shows.
     */
    public ArrayList<Style> getListdata() {
        return listdata;
    }


}
