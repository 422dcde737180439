/*
 * Shows Product_SKU items as RecyclerView rows and reports taps back to a listener. Each row shows
 * the name, code, style/colour/size text, image and price. The owner builds the adapter with a
 * display type, registers an OnItemClickListener, then supplies items through setData. setData
 * either replaces or appends items, then redraws every row. onBindViewHolder reads the item at the
 * row's position from the shared data list. It chooses which block to hide from type, and which
 * price to show from the item's discount flag. Taps on the whole row, and on lookSukLay, reach the
 * listener with that row's item.
 */
package com.meltara.onefox.ui.Storage.PutStorage.RFID.detail;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PutStorageDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The items behind the rows. The list is never reassigned, only cleared and appended by
     * setData, so positions follow the order in which items were supplied.
     */
    private List<Product_SKU> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    //展示类型
    private int type = 0;

    /**
     * type is fixed here, so every row of one adapter hides the same block: inventoryLayout when
     * type is 0, proNum otherwise.
     */
    public PutStorageDetailAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Every row uses the same layout. The int parameter of this method is the RecyclerView
        // view type and has nothing to do with the type field.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stock_history_detail, viewGroup, false);
        return new PutStorageDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final Product_SKU product_sku = data.get(position);
        if (type == 0)
            viewHolder.inventoryLayout.setVisibility(View.GONE);
        else //不显示SKU数量
            viewHolder.proNum.setVisibility(View.GONE);
        viewHolder.proOriginalPrice.setVisibility(View.GONE);//隐藏原价
        // The name is wrapped in a font tag and parsed by Html.fromHtml, so any markup characters
        // inside the name are interpreted instead of shown literally.
        viewHolder.proTitle.setText(Html.fromHtml("<font color=#4c4c4c size=14>" + product_sku.getName() + "</font>"));
        viewHolder.proCode.setText(product_sku.getCode() + "");
        // The count is the size of the item's good code list, so three codes show as "x 3". When
        // type is not 0 this text is still set, but proNum is hidden.
        viewHolder.proNum.setText("x " + product_sku.getGoodCodeList().size());
        // When StringUtils.isEmpty reports the colour as empty, nothing is written after 颜色:.
        // Style and size are appended exactly as their getters return them.
        viewHolder.proDetail.setText("款式:" + product_sku.getSku_style() + ";颜色:" + (StringUtils.isEmpty(product_sku.getSku_color()) ? "" : product_sku.getSku_color()) + ";尺码:" + product_sku.getSku_size());

        viewHolder.proOriginalPrice.setText(product_sku.getSelling_price() + "");
        viewHolder.proOriginalPrice1.setText(product_sku.getSelling_price() + "");
        //设置图片
        ImageLoadUtil.loadImageError(context, product_sku.getMain_img(), viewHolder.proImager, R.mipmap.foxcode_default);
        //折扣价
        if (product_sku.isIs_concessional()) {
            // For a discounted item, unitPrice1 shows the concessional price and proOriginalPrice1
            // shows the selling price struck through. For example, selling 99 with concessional 79
            // puts the 79 price in unitPrice1 and the struck 99 price beside it.
            viewHolder.unitPrice1.setText("￥" + UiUtils.getTwoDecimal(product_sku.getConcessional_price()));
            viewHolder.proOriginalPrice1.setVisibility(View.VISIBLE);
            // The strike-through flag is added to the existing paint flags and never cleared, so a
            // recycled row keeps the strike-through even when later shown without it.
            viewHolder.proOriginalPrice1.setPaintFlags(viewHolder.proOriginalPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            viewHolder.proOriginalPrice1.setText("￥" + UiUtils.getTwoDecimal(product_sku.getSelling_price()));
        } else {
            // Without a discount, the selling price is the only price shown, and the second price
            // view is removed from the layout.
            viewHolder.unitPrice1.setText("￥" + UiUtils.getTwoDecimal(product_sku.getSelling_price()));
            viewHolder.proOriginalPrice1.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind and captures this position's item, so a
        // recycled holder reports the item it shows now.
        viewHolder.lookSukLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onLookItemClick(product_sku);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // onItemClickListener is read when the tap happens, not when the row is bound, so
                // it must be set through setOnItemClickListener before the user taps.
                onItemClickListener.onItemClick(product_sku);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * When isAdd is false the contents are replaced, as for a fresh load. When it is true the
     * items are appended to the end, as for a next page. In both cases notifyDataSetChanged
     * rebinds every row.
     */
    public void setData(List<Product_SKU> list, boolean isAdd) {
        if (!isAdd) {
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Product_SKU product_sku);

        void onLookItemClick(Product_SKU product_sku);
    }

    /**
     * A non-static inner holder. ButterKnife.bind fills its view fields in the constructor, and
     * they stay valid until the binding is unbound.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.proImager)
        ImageView proImager;
        @BindView(R.id.pro_title)
        TextView proTitle;
        @BindView(R.id.pro_original_price)
        TextView proOriginalPrice;
        @BindView(R.id.pro_code)
        TextView proCode;
        @BindView(R.id.pro_detail)
        TextView proDetail;
        @BindView(R.id.pro_num)
        TextView proNum;
        @BindView(R.id.pro_original_price1)
        TextView proOriginalPrice1;
        @BindView(R.id.detailLayout)
        RelativeLayout detailLayout;
        @BindView(R.id.actualNum)
        TextView actualNum;
        @BindView(R.id.expectNum)
        TextView expectNum;
        @BindView(R.id.differencesNum)
        TextView differencesNum;
        @BindView(R.id.inventoryLayout)
        LinearLayout inventoryLayout;
        @BindView(R.id.centerLayout)
        RelativeLayout centerLayout;
        @BindView(R.id.pro_code_title)
        TextView proCodeTitle;
        @BindView(R.id.look)
        TextView look;
        @BindView(R.id.unit_price1)
        TextView unitPrice1;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;
        @BindView(R.id.lookSukLay)
        RelativeLayout lookSukLay;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
