/*
 * Shows a list of Lable items as RecyclerView rows, filling each row from the Lable at its
 * position. setData replaces or extends the backing list and refreshes every row. A tap on a row
 * reaches the registered OnItemClickListener through onClick, using the Lable stored as the row's
 * tag. A tap on the look area calls onLookClickListener with the bound Lable.
 */
package com.meltara.onefox.ui.Storage.classify;

import android.content.Context;
import android.graphics.Paint;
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
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.ui.Lable;

import java.util.ArrayList;
import java.util.List;

public class SKUClassifyListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private ArrayList<Lable> listdata=new ArrayList<>();

    public SKUClassifyListAdapter(Context context) {

        this.context=context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_sku_classify, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final Lable bean =listdata.get(position);
        ViewHolder viewHolder= (ViewHolder) holder;
        // Tagging reItem with its Lable lets the single onClick handler shared by every row tell
        // which item was tapped; without the tag, onClick would pass null.
        viewHolder.reItem.setTag(bean);

        ImageLoadUtil.loadImageError(context,bean.getMain_img(),viewHolder.icon, R.mipmap.foxcode_default);
        viewHolder.tvName.setText(StringUtils.isEmpty(bean.getName())?"":bean.getName());
        viewHolder.tvCodes.setText(StringUtils.isEmpty(bean.getCode())?"":bean.getCode());
        // Style, color and size are passed as the three format arguments in that order, and each
        // becomes an empty string when StringUtils.isEmpty reports it empty.
        viewHolder.tvProArg.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1),
                StringUtils.isEmpty(bean.getSku_style())?"":bean.getSku_style(),
                StringUtils.isEmpty(bean.getSku_color())?"":bean.getSku_color(),
                StringUtils.isEmpty(bean.getSku_size())?"":bean.getSku_size()));

        viewHolder.tvTotalSales.setText(String.format(context.getResources().getString(R.string.home_sku_age_text2),
                bean.getSale_count(), ""+UiUtils.getTwoDecimal(bean.getSale_price())));

        viewHolder.unitPrice.setText("￥"+UiUtils.getTwoDecimal(bean.getSelling_price()));

        viewHolder.count.setText("X"+bean.getNum());
        // With a concession, the main price shows the concessional price and the extra Price view
        // shows the selling price struck through. For example, concessional 80 and selling 100
        // show 80 as the price with 100 crossed out. Otherwise Price is hidden.
        if(bean.isIs_concessional()){
            viewHolder.unitPrice.setText("￥"+UiUtils.getTwoDecimal(bean.getConcessional_price()));
            viewHolder.Price.setVisibility(View.VISIBLE);
            // Adds the strike flag to the existing paint flags.
            viewHolder.Price.setPaintFlags(viewHolder.Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间划线
            viewHolder.Price.setText("￥"+UiUtils.getTwoDecimal(bean.getSelling_price()));
        }else {
            viewHolder.unitPrice.setText("￥"+UiUtils.getTwoDecimal(bean.getSelling_price()));
            viewHolder.Price.setVisibility(View.GONE);
        }

        // The adapter itself is the listener for every row, so no listener object is created on
        // each bind.
        viewHolder.reItem.setOnClickListener(this);
        viewHolder.reLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the Lable captured at this bind. setOnItemClickListener must be called
                // before any tap, because the listener is used without a null check.
                mOnitemClickListener.onLookClickListener(bean);
            }
        });


    }

    @Override
    public int getItemCount() {
        return listdata == null ? 0 : listdata.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_codes)
        TextView tvCodes;
        @BindView(R.id.tv_pro_arg)
        TextView tvProArg;
        @BindView(R.id.tv_total_sales)
        TextView tvTotalSales;
        @BindView(R.id.unit_price)
        TextView unitPrice;
        @BindView(R.id._price)
        TextView Price;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.re_item)
        RelativeLayout reItem;
        @BindView(R.id.pro_code)
        TextView proCode;
        @BindView(R.id.look)
        TextView look;
        @BindView(R.id.re_look)
        RelativeLayout reLook;

        ViewHolder(View view) {
            super(view);
             ButterKnife.bind(this, view);
        }
    }

    OnItemClickListener mOnitemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(Lable lable);
        void onLookClickListener(Lable lable);
    }
    public void setOnItemClickListener(OnItemClickListener mOnitemClickListener) {
        this.mOnitemClickListener = mOnitemClickListener;
    }

    @Override
    public void onClick(View view) {
        mOnitemClickListener.onItemClickListener((Lable) view.getTag());
    }

    /**
     * With isLoadMore false the list is replaced; otherwise the items are appended. For example,
     * 10 shown rows plus a 5-item page give 15 rows with true, or 5 rows with false.
     */
    public void setData(List<Lable> l, boolean isLoadMore) {
       if(!isLoadMore){
           listdata.clear();
       }
       listdata.addAll(l);
       notifyDataSetChanged();
    }

    public void clean(){
        listdata.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it appear only
     * after the adapter is notified.
     */
    public ArrayList<Lable> getListdata() {
        return listdata;
    }

}
