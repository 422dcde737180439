/*
 * Shows a list of Product_SKU records in a RecyclerView, one item_product_sku row each. Callers
 * fill listdata through setData, addOne or clean, and each of these refreshes the whole list.
 * onBindViewHolder writes a record's prices, options, counts and amounts into the row's holder. A
 * row click reaches this adapter's onClick, which reads the record from the view's tag, while the
 * look area uses the record it captured. Both paths go to the single OnItemClickListener.
 */
package com.meltara.onefox.ui.HomePage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class ProductSKUListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Backing list, created once and never reassigned, so it is never null; getListdata hands out
     * this same instance, and changes made through it are not announced to the RecyclerView.
     */
    private ArrayList<Product_SKU> listdata = new ArrayList<>();
    /**
     * Null until setOnItemClickListener runs, so it must be set before any row or look area can be
     * clicked.
     */
    OnItemClickListener mOnitemClickListener;
    private Context context;

    public ProductSKUListAdapter(Context context) {

        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout parameters
        // while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_sku, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final Product_SKU bean = listdata.get(i);
        ViewHolder viewHolder = ((ViewHolder) holder);
        ImageLoadUtil.loadImageError(context, bean.getMain_img(), viewHolder.icon, R.mipmap.foxcode_default);
        viewHolder.name.setText(bean.getName() + "");
        viewHolder.code.setText(bean.getCode() + "");

        // Both branches set Price's visibility because holders are recycled: a row last used for a
        // discounted record must hide the struck-through price. The strike flag only matters while
        // Price is visible, so the other branch hides Price rather than clearing the flag.
        if (bean.isIs_concessional()) {
            viewHolder.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getConcessional_price()));
            viewHolder.Price.setVisibility(View.VISIBLE);
            viewHolder.Price.setPaintFlags(viewHolder.Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.Price.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
        } else {
            viewHolder.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
            viewHolder.Price.setVisibility(View.GONE);
        }

        // Each of style, colour and size becomes an empty string when StringUtils.isEmpty reports
        // it empty, before filling the three slots of home_sku_age_text1.
        viewHolder.proArg.setText(String.format(context.getResources().
                getString(R.string.home_sku_age_text1), StringUtils.isEmpty(bean.getSku_style())?"":bean.getSku_style(),
                StringUtils.isEmpty(bean.getSku_color())?"":bean.getSku_color(), StringUtils.isEmpty(bean.getSku_size())?"":bean.getSku_size()));

        viewHolder.count.setText("X" + bean.getNum());
        viewHolder.totalSales.setText(String.format(context.getResources().
                getString(R.string.home_sku_age_text2), bean.getSale_count(), (UiUtils.getTwoDecimal(bean.getSale_price()) + "")));

        viewHolder.time.setText(bean.getTime());
        viewHolder.proCount.setText(String.format(context.getResources().getString(R.string.home_sku_age_text3), "" + bean.getNum()));
        viewHolder.priceCount.setText("￥" + UiUtils.getTwoDecimal(bean.getActually_paid()));

        // The receivable amount is shown struck through only when the paid amount differs from it;
        // for example, paid 90 against 100 shows 100 crossed out beside 90. When the two are
        // equal, the text is reset to empty so a recycled row drops an old amount.
        if (bean.getActually_paid() != bean.getActual_amount()) {
            viewHolder.priceOldCount.setPaintFlags(viewHolder.priceOldCount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.priceOldCount.setText(Html.fromHtml("<font color='#999999'> 应收："
                    + "</font><font color='#4c4c4c'>￥" + UiUtils.getTwoDecimal(bean.getActual_amount()) + "</font>"));
        } else {
            viewHolder.priceOldCount.setText("");
        }

        // The adapter is the shared listener for every row; the tag is rewritten on each bind so a
        // recycled row reports the record it shows now.
        viewHolder.reItem.setOnClickListener(this);
        viewHolder.reItem.setTag(bean);
        viewHolder.reLook.setTag(bean);

        // This listener captures bean directly instead of reading the tag, and a new one replaces
        // the previous one on every bind.
        viewHolder.reLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnitemClickListener.onLookClickListener(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listdata == null ? 0 : listdata.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnitemClickListener) {
        this.mOnitemClickListener = mOnitemClickListener;
    }

    @Override
    public void onClick(View view) {
        // The cast holds because only reItem views register this listener, and each gets a
        // Product_SKU tag in onBindViewHolder.
        mOnitemClickListener.onItemClickListener((Product_SKU) view.getTag());
    }

    /**
     * isLazyLoad true appends to what is loaded, false replaces it: with 20 rows loaded, ten new
     * records give 30 or 10. data must not be null, since addAll rejects null.
     */
    public void setData(List<Product_SKU> data, boolean isLazyLoad) {
        if (!isLazyLoad) {
            listdata.clear();
        }
        listdata.addAll(data);
        notifyDataSetChanged();
    }

    public void addOne(Product_SKU good) {
        listdata.add(0, good);
        notifyDataSetChanged();
    }

    public void clean() {
        listdata.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.code)
        TextView code;
        @BindView(R.id.pro_arg)
        TextView proArg;
        @BindView(R.id.total_sales)
        TextView totalSales;
        @BindView(R.id.unit_price1)
        TextView unitPrice1;
        @BindView(R.id._price1)
        TextView Price1;
        @BindView(R.id.stockLayout)
        RelativeLayout stockLayout;
        @BindView(R.id.unit_price)
        TextView unitPrice;
        @BindView(R.id._price)
        TextView Price;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.actualNum)
        TextView actualNum;
        @BindView(R.id.expectNum)
        TextView expectNum;
        @BindView(R.id.differencesNum)
        TextView differencesNum;
        @BindView(R.id.inventoryLayout)
        LinearLayout inventoryLayout;
        @BindView(R.id.icon_return)
        TextView iconReturn;
        @BindView(R.id.re_item)
        RelativeLayout reItem;
        @BindView(R.id.re_line)
        TextView reLine;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.pro_count)
        TextView proCount;
        @BindView(R.id.price_old_count)
        TextView priceOldCount;
        @BindView(R.id.price_count)
        TextView priceCount;
        @BindView(R.id.re_layout)
        RelativeLayout reLayout;
        @BindView(R.id.pro_code)
        TextView proCode;
        @BindView(R.id.look)
        TextView look;
        @BindView(R.id.re_look)
        RelativeLayout reLook;
        @BindView(R.id.progress)
        ProgressBar progress;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {

        void onItemClickListener(Product_SKU data);

        void onLookClickListener(Product_SKU data);
    }

    public ArrayList<Product_SKU> getListdata() {
        return listdata;
    }
}
