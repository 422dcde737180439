/*
 * Shows the Product_SKU rows of a stock-check detail in a RecyclerView, one
 * item_stock_history_detail row per SKU. The type given at construction decides which of two
 * blocks is hidden on every row: 1 hides the inventory counts block, and any other value hides the
 * quantity line. setData replaces or extends the backing list and redraws all rows.
 * onBindViewHolder fills each row from its SKU and forwards taps on the row and on its look area
 * to the listener from setOnItemClickListener, which must be set before any row can be tapped.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.detail;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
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

public class TaskStockDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    public TaskStockDetailAdapter.OnItemClickListener onItemClickListener;
    /**
     * Owned by the adapter: setData copies the items into this list instead of keeping the
     * caller's list, so later changes to that list show only after another setData call.
     */
    private List<Product_SKU> data = new ArrayList<>();
    /**
     * Fixed for the adapter's lifetime; it selects the hidden block in onBindViewHolder.
     */
    private int type = 1;

    public TaskStockDetailAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params, while leaving the adding of the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_history_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        ViewHolder viewHolder = (ViewHolder) holder;
        final Product_SKU productSKU = data.get(position);

        // The first price field is hidden on every row; prices go to unit_price1 and
        // proOriginalPrice1 below.
        viewHolder.proOriginalPrice.setVisibility(View.GONE);
        // Because type never changes, every recycled row hides the same view, so nothing has to be
        // made visible again here.
        if(1 == type) {
            viewHolder.inventoryLayout.setVisibility(View.GONE);
        }else{
            viewHolder.proNum.setVisibility(View.GONE);
        }
        // Concatenating with "" turns the value into text; a null value shows as the word null.
        viewHolder.proTitle.setText("" + productSKU.getName());
        viewHolder.proCode.setText("" + productSKU.getCode());
        // Shows the number of goods codes of the SKU, e.g. three codes give "x 3".
        viewHolder.proNum.setText("x " + productSKU.getGoodCodeList().size());

        viewHolder.actualNum.setText(""+productSKU.getActual());
        viewHolder.expectNum.setText(""+productSKU.getExpects());
        viewHolder.differencesNum.setText(""+productSKU.getDiscrepancys());

        // Only the color is checked for empty and shown as nothing. An empty color with style A
        // and size M gives 款式:A;颜色:;尺码:M, while a null style or size is written as null.
        viewHolder.proDetail.setText("款式:" + productSKU.getSku_style() + ";颜色:" + (StringUtils.isEmpty(productSKU.getSku_color()) ? "" : productSKU.getSku_color()) + ";尺码:" + productSKU.getSku_size());

        ImageLoadUtil.loadImageError(context,productSKU.getMain_img(),viewHolder.proImager,R.mipmap.foxcode_default);
        // For a concessional SKU, the unit price shows the concessional price and the selling
        // price appears beside it struck through; otherwise the unit price is the selling price
        // alone.
        if (productSKU.isIs_concessional()) {
            viewHolder.unit_price1.setText("￥" + UiUtils.getTwoDecimal(productSKU.getConcessional_price()));
            viewHolder.proOriginalPrice1.setVisibility(View.VISIBLE);
            // OR-ing keeps the view's other paint flags. The strike flag is never removed, but on
            // non-concessional rows the view is made invisible, so it is not seen.
            viewHolder.proOriginalPrice1.setPaintFlags(viewHolder.proOriginalPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.proOriginalPrice1.setText("￥" + UiUtils.getTwoDecimal(productSKU.getSelling_price()));
        } else {
            viewHolder.unit_price1.setText("￥" + UiUtils.getTwoDecimal(productSKU.getSelling_price()));
            // INVISIBLE rather than GONE keeps the view's space in the layout, so sale and
            // non-sale rows are laid out alike.
            viewHolder.proOriginalPrice1.setVisibility(View.INVISIBLE);
        }

        // New listeners replace the previous ones on each bind, so a recycled row always reports
        // the SKU it shows now.
        viewHolder.lookSukLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onLookItemClick(productSKU);
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(productSKU);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * With append false the old rows are cleared first: from 10 rows, passing 5 items with append
     * true gives 15, and with false gives 5. A null list makes addAll throw a
     * NullPointerException.
     */
    public void setData(List<Product_SKU> data, boolean append) {
        if (!append) {
            this.data.clear();
        }
        this.data.addAll(data);
        // Redraws every row, since the positions that changed are not tracked.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TaskStockDetailAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, from the inflated row view.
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
        @BindView(R.id.lookSukLay)
        RelativeLayout lookSukLay;
        @BindView(R.id.unit_price1)
        TextView unit_price1;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the SKU of the row that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(Product_SKU productSKU);

        void onLookItemClick(Product_SKU mSku);
    }
}
