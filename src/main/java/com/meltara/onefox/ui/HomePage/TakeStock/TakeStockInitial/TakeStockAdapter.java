/*
 * Renders a list of Product_SKU items as rows showing image, name, code, price, attributes, count
 * and a checked or unchecked marker, and forwards taps to an OnItemClickListener. Data enters
 * through setData (replace or append), addOne (prepend) or clean, and each of these is followed by
 * a full refresh. A row tap goes through the adapter's own onClick, which reads the item from the
 * row's tag. The look, check and image areas use listeners created on each bind that capture the
 * item and its position. A listener has to be set before rows are tapped, because every handler
 * calls it directly.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.TakeStockInitial;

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

public class TakeStockAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Created once and only changed in place; getListdata returns this same instance to callers.
     */
    private ArrayList<Product_SKU> listdata = new ArrayList<Product_SKU>();
    private Context context;
    OnItemClickListener mOnitemClickListener;


    public TakeStockAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row layout's params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_takestock_sku,
                parent,false);
        return new ViewHolder(view);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        // position indexes listdata directly, so the list must not change without one of the
        // notify calls.
        final Product_SKU bean = listdata.get(position);

        ViewHolder holder = (ViewHolder) viewholder;

        //商品主图片
        ImageLoadUtil.loadImageError(context, bean.getMain_img(), holder.icon, R.mipmap.app_icon);
        holder.name.setText(bean.getName() + "");
        holder.pro_skucode.setText(bean.getCode()+"");

        // For a concessional item, unitPrice shows the concessional price and Price shows the
        // selling price struck through; otherwise only the selling price is shown.
        if(bean.isIs_concessional()){
            holder.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getConcessional_price()));
            ///划线
            holder.Price.setVisibility(View.VISIBLE);
            // The strike flag is added to the paint flags already on this view.
            holder.Price.setPaintFlags(holder.Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.Price.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
        } else {
            holder.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
            // GONE rather than INVISIBLE, so the hidden price takes no space in the row.
            holder.Price.setVisibility(View.GONE);
        }

        // Values that StringUtils.isEmpty reports as empty are replaced by an empty string. The
        // three values are then filled into home_sku_age_text1 in the order style, color, size.
        String style = StringUtils.isEmpty(bean.getSku_style())?"":bean.getSku_style();
        String color = StringUtils.isEmpty(bean.getSku_color())?"":bean.getSku_color();
        String size = StringUtils.isEmpty(bean.getSku_size())?"":bean.getSku_size();
        holder.proArg.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1),
                style,color,size));

        // For example, a total count of 3 is shown as "X3".
        holder.count.setText("X" + bean.getTotal_count());

        //是否选中
        if (1 == bean.getDisState()) {
            holder.chooseImage.setImageResource(R.mipmap.ic_sku_checked);
        } else {
            holder.chooseImage.setImageResource(R.mipmap.ic_sku_unchecked);
        }

        // The tag is reset on every bind because recycled rows would otherwise still carry an
        // earlier item for onClick to read.
        holder.reItem.setOnClickListener(this);
        holder.reItem.setTag(bean);

        holder.reLook.setTag(bean);
        holder.reLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnitemClickListener.onLookClickListener(bean);
            }
        });
        // The check area and the image area both report onChooseItemClick with the position
        // captured at this bind.
        holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnitemClickListener.onChooseItemClick(bean, position);
            }
        });
        holder.iconLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnitemClickListener.onChooseItemClick(bean, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return listdata == null ? 0 : listdata.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnitemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only reItem views receive this listener, and their tag is always set to a Product_SKU in
        // onBindViewHolder.
        mOnitemClickListener.onItemClickListener((Product_SKU) v.getTag());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chooseImage)
        ImageView chooseImage;
        @BindView(R.id.chooseLayout)
        RelativeLayout chooseLayout;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.pro_arg)
        TextView proArg;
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
        @BindView(R.id.pro_skucode)
        TextView pro_skucode;
        @BindView(R.id.re_look)
        RelativeLayout reLook;
        @BindView(R.id.iconLay)
        RelativeLayout iconLay;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(List<Product_SKU> newdata, boolean loadmore) {
        // If loadmore is false, the list is replaced; otherwise newdata is appended. For example,
        // 20 rows plus a further page of 20 gives 40.
        if (!loadmore) {
            listdata.clear();
        }
        listdata.addAll(newdata);
        notifyDataSetChanged();
    }

    public void addOne(Product_SKU product_SKU) {
        // Inserting at index 0 shifts every other item down by one. The full refresh rebinds all
        // rows, so the positions captured by the click listeners are updated.
        listdata.add(0, product_SKU);
        notifyDataSetChanged();
    }

    public void clean() {
        listdata.clear();
        notifyDataSetChanged();
    }

    public ArrayList<Product_SKU> getListdata() {
        return listdata;
    }

    public interface OnItemClickListener {
        void onItemClickListener(Product_SKU product_sku);

        void onLookClickListener(Product_SKU product_sku);

        void onChooseItemClick(Product_SKU product_sku, int position);
    }

    //局部刷新数据
    public void upData(int position , Product_SKU product_SKU){
        // The payload is not read by this adapter's onBindViewHolder, so the row is fully rebound
        // from listdata. The new values appear only if that list already holds them.
        notifyItemChanged(position, product_SKU);
    }

}
