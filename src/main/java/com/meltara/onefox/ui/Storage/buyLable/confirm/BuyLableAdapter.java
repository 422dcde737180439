/*
 * Shows a list of Lable items as rows in a RecyclerView and reports row taps to one registered
 * listener. Callers fill the list through setData, addOne or clean, and each of these refreshes
 * the whole list. onBindViewHolder copies the image, name, code, SKU text, price and chosen count
 * of one item into a ViewHolder, whose fields ButterKnife binds. The canDelete flag is fixed at
 * construction and decides whether rows show the delete view.
 */
package com.meltara.onefox.ui.Storage.buyLable.confirm;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public class BuyLableAdapter extends RecyclerView.Adapter{
    private Context context;
    private ArrayList<Lable> listdata=new ArrayList<>();
    private boolean allCheck=false;
    /**
     * Read only in onBindViewHolder, where false hides the delete view; no branch in this adapter
     * sets that view back to visible.
     */
    private boolean canDelete=false;

    public BuyLableAdapter(Context context, boolean canDelete) {
        this.context = context;
        this.canDelete=canDelete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_lable, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Lable bean = listdata.get(position);
        ViewHolder viewHolder=(ViewHolder)holder;

        ImageLoadUtil.loadImageDefule(context,bean.getMain_img(),viewHolder.icon);
        viewHolder.tvName.setText(bean.getName());

        // For a discounted item with concessional price 8 and selling price 10, the unit price
        // shows the two-decimal form of 8 and the Price view shows 10 struck through; otherwise
        // only the selling price shows and Price is removed from layout.
        if (bean.isIs_concessional()){
            viewHolder.tvUnitPrice.setText("￥"+ UiUtils.getTwoDecimal(bean.getConcessional_price()));
            viewHolder.Price.setVisibility(View.VISIBLE);
            // The strike-through flag is added to the paint flags already set on the view.
            viewHolder.Price.setPaintFlags(viewHolder.Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.Price.setText("￥"+UiUtils.getTwoDecimal(bean.getSelling_price()));
        }else {
            viewHolder.tvUnitPrice.setText("￥"+ UiUtils.getTwoDecimal(bean.getSelling_price()));
            viewHolder.Price.setVisibility(View.GONE);
        }

        viewHolder.tvCodes.setText(bean.getCode()+"");
        viewHolder.radioCheck.setChecked(bean.isCheck());
        // Empty style, color or size values become "" so the format string always receives three
        // strings.
        viewHolder.tvSkuArg.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1)
                ,StringUtils.isEmpty(bean.getSku_style())?"":bean.getSku_style(),
                StringUtils.isEmpty(bean.getSku_color())?"":bean.getSku_color(),
                StringUtils.isEmpty(bean.getSku_size())?"":bean.getSku_size()));
        viewHolder.tvCount.setText("X"+bean.getChooseNum());
        // The per-row edit checkbox area is always hidden in this list.
        viewHolder.reEditCheck.setVisibility(View.GONE);


        if (!canDelete){
            viewHolder.delete.setVisibility(View.GONE);
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is handed the item object from the list itself, so changes the
                // listener makes to it show in the list at the next refresh.
                clickLisenter.onItemclick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listdata==null?0:listdata.size();
    }

    /**
     * needInit false replaces the list and true appends to it: with three items held, adding two
     * gives two items or five items.
     */
    public void setData(List<Lable> data, boolean needInit){
        if (!needInit){
            listdata.clear();
        }
        listdata.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The new item goes to index 0, so it appears at the top and every other item moves down one
     * row.
     */
    public void addOne(Lable one){
        listdata.add(0,one);
        notifyDataSetChanged();
    }

    public void clean(){
        listdata.clear();
        notifyDataSetChanged();
    }

    public void setAllCheck(boolean isCheck){
        this.allCheck=isCheck;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so callers who change it must call a refresh themselves.
     */
    public ArrayList<Lable> getListdata() {
        return listdata;
    }

    public void setClickLisenter(OnItemClickLisenter clickLisenter) {
        this.clickLisenter = clickLisenter;
    }

    interface OnItemClickLisenter{
        void onItemclick(Lable lable);
    }
    private OnItemClickLisenter clickLisenter;


    /**
     * Holds one row's views; ButterKnife fills these fields by id when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio_check)
        CheckBox radioCheck;
        @BindView(R.id.re_edit_check)
        RelativeLayout reEditCheck;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_codes)
        TextView tvCodes;
        @BindView(R.id.tv_sku_arg)
        TextView tvSkuArg;
        @BindView(R.id.tv_unit_price)
        TextView tvUnitPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.re_lable)
        RelativeLayout reLable;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id._price)
        TextView Price;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
