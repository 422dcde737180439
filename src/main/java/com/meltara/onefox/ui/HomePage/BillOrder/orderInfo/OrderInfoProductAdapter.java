/*
 * Shows the products of one order as RecyclerView rows, each with image, name, article code,
 * price, SKU style, color and size, and quantity. All rows come from one list that setData, addOne
 * and clean change, each followed by a full redraw, and onBindViewHolder reads the row's
 * Product_SKU from it. A row tap goes through the adapter's own onClick, which reads the
 * Product_SKU stored as the row's tag, while the look area calls the listener directly. Both reach
 * the single OnItemClickListener, which must be set before any tap because it is called without a
 * null check.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.orderInfo;

import android.annotation.SuppressLint;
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
import com.meltara.onefox.ui.Product_SKU;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    /**
     * Receives both row taps and look taps; set through setOnItemClickListener.
     */
    OnItemClickListener mOnitemClickListener;
    /**
     * Backing list for all rows, created once here and only changed in place, so the reference
     * returned by getListdata stays the same list.
     */
    private ArrayList<Product_SKU> listdata = new ArrayList<>();

    public OrderInfoProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_order,viewGroup,false);
        return new ViewHolder(view);
    }
    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Position i must lie inside listdata; every change to the list is followed by
        // notifyDataSetChanged, which keeps adapter positions in step with it.
        final Product_SKU bean = listdata.get(i);
        ViewHolder holder = (ViewHolder) viewHolder;
        // Loads the main image into the icon view, with the app icon passed as the error image.
        ImageLoadUtil.loadImageError(context,bean.getMain_img(),holder.icon,R.mipmap.app_icon);
        // Concatenating with an empty string shows the text null rather than throwing when the
        // name is null; the same holds for the code below.
        holder.name.setText(""+bean.getName());
        holder.code.setText(""+bean.getCode());
        // A zero selling price means the row shows the paid amount, with the activity amount
        // struck through only when it differs. Example: selling price 0, actual amount 120, paid
        // 99 shows 99 with 120 struck through beside it, while paid 120 hides the struck-through
        // price. A nonzero selling price is shown on its own.
        if (bean.getSelling_price()==0) {
            if (bean.getActual_amount()>0) {
                //判断实付是否跟活动价相等，相等过值为0
                if (bean.getActually_paid()!=bean.getActual_amount()) {
                    holder.Price.setVisibility(View.VISIBLE);
                } else {
                    holder.Price.setVisibility(View.GONE);
                }
                holder.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getActually_paid()));
                holder.Price.setPaintFlags(holder.Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.Price.setText("￥" + UiUtils.getTwoDecimal(bean.getActual_amount()));
            } else {
                holder.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getActually_paid()));
                holder.Price.setVisibility(View.GONE);
            }

        } else {
            holder.unitPrice.setVisibility(View.VISIBLE);
            holder.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
            holder.Price.setVisibility(View.GONE);

        }
        // Each missing SKU attribute becomes an empty string so the format never receives null;
        // the three values fill the placeholders of home_sku_age_text1 in style, color, size
        // order.
        holder.proArg.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1),
                StringUtils.isEmpty(bean.getSku_style())?"":bean.getSku_style(),
                StringUtils.isEmpty(bean.getSku_color())?"":bean.getSku_color(),
                StringUtils.isEmpty(bean.getSku_size())?"":bean.getSku_size()));
        holder.count.setText("X"+bean.getNum());
        // A new listener is created on every bind so it captures this row's bean; a recycled view
        // therefore reports the item it currently shows.
        holder.lookSkuLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnitemClickListener.onLookClickListener(bean);
            }
        });

        // The adapter itself handles the row tap; the bean is kept as the view's tag so onClick
        // can tell which product was tapped.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(bean);
    }

    @Override
    public int getItemCount() {
        return (listdata == null) ? 0 : listdata.size();
    }
    public void setOnItemClickListener(OnItemClickListener mOnitemClickListener){
        this.mOnitemClickListener = mOnitemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Reads back the tag set in onBindViewHolder, so it works only for row views bound by this
        // adapter.
        mOnitemClickListener.onItemClickListener((Product_SKU) v.getTag());
    }

    /**
     * Holds the views of one item_product_order row; ButterKnife.bind in the constructor fills
     * every annotated field.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.pro_arg)
        TextView proArg;
        @BindView(R.id.unit_price)
        TextView unitPrice;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.pro_code)
        TextView proCode;
        @BindView(R.id.look)
        TextView look;
        @BindView(R.id.code)
        TextView code;//货号
        @BindView(R.id._price)
        TextView Price;
        @BindView(R.id.lookSkuLay)
        RelativeLayout lookSkuLay;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * With isLoadMore false the rows are replaced; with true the new page is appended after the
     * current rows. Either way the whole list is redrawn.
     */
    public void setData(List<Product_SKU> list, boolean isLoadMore) {
        if (!isLoadMore) {
            listdata.clear();

        }
        listdata.addAll(list);
        notifyDataSetChanged();
    }
    //单个添加
    public void addOne(Product_SKU object) {
        // Inserts at position 0, so the most recently added product appears first.
        listdata.add(0,object);
        notifyDataSetChanged();
    }
    //清空
    public void clean(){
        listdata.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, not a copy; changes made through it are not shown until the adapter
     * is notified.
     */
    public ArrayList<Product_SKU> getListdata() {
        return listdata;
    }
    public interface OnItemClickListener {
        void onItemClickListener(Product_SKU pro);
        void onLookClickListener(Product_SKU pro);
    }
}
