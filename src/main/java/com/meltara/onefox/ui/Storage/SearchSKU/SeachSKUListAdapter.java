/*
 * Shows SKU search results in a RecyclerView. Each row shows the image, name, code, attributes,
 * sales, price and quantity of one Lable. setData either replaces the list for a new search or
 * appends to it for load-more, then redraws everything. A tap on a row or on its look area goes to
 * the one OnItemClickListener, which must be set before any tap.
 */
package com.meltara.onefox.ui.Storage.SearchSKU;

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

public class SeachSKUListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    /**
     * Owned by the adapter and never null. getListdata hands out this same list, not a copy.
     */
    private ArrayList<Lable> listdata = new ArrayList<>();
    /**
     * The listener is not null-checked on tap, so setOnItemClickListener must be called before
     * rows can be tapped.
     */
    OnItemClickListener mOnitemClickListener;


    public SeachSKUListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku_classify, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Lable bean = listdata.get(position);
        ViewHolder viewHolder1 = (ViewHolder) holder;
        // The row's Lable is stored as the tag so the shared onClick can recover it without
        // knowing the position.
        viewHolder1.reItem.setTag(bean);

        //加载图片
        ImageLoadUtil.loadImageError(context, bean.getMain_img(), viewHolder1.icon, R.mipmap.foxcode_default);
        //商品名字
        viewHolder1.tvName.setText(StringUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        //商品编码
        viewHolder1.tvCodes.setText(StringUtils.isEmpty(bean.getCode()) ? "" : bean.getCode());
        //SKU属性
        viewHolder1.tvProArg.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1),
                StringUtils.isEmpty(bean.getSku_style()) ? "" : bean.getSku_style(),
                StringUtils.isEmpty(bean.getSku_color()) ? "" : bean.getSku_color(),
                StringUtils.isEmpty(bean.getSku_size()) ? "" : bean.getSku_size()));

        //SKU销售数量和金额
        viewHolder1.tvTotalSales.setText(String.format(context.getResources().getString(R.string.home_sku_age_text2),
                bean.getSale_count(), "" + UiUtils.getTwoDecimal(bean.getSale_price())
        ));
        //有折扣
        if (bean.isIs_concessional()) {
            // With a discount, the main price shows the concessional price and the original
            // selling price is shown beside it, struck through.
            viewHolder1.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getConcessional_price()));
            viewHolder1.Price.setVisibility(View.VISIBLE);
            // This adds strike-through to the paint flags already set. Rows without a
            // discount hide the view instead of clearing the flag, so recycled rows stay correct.
            viewHolder1.Price.setPaintFlags(viewHolder1.Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder1.Price.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
        } else {//没有折扣
            viewHolder1.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
            viewHolder1.Price.setVisibility(View.GONE);

        }
        //商品数量
        viewHolder1.count.setText("X" + bean.getNum());

        // The adapter itself is the row listener for every row, and it reads the item back from
        // the tag set above.
        viewHolder1.reItem.setOnClickListener(this);
        // A new listener is made on each bind and captures this row's bean, so a recycled row
        // reports its current item.
        viewHolder1.reLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnitemClickListener.onLookClickListener(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 if the list is null, but the field is created on construction and only ever
        // cleared.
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

    public interface OnItemClickListener {
        void onLookClickListener(Lable bean);

        void onItemClickListener(Lable bean);
    }

    public void setOnItemClickListener(OnItemClickListener mOnitemClickListener) {
        this.mOnitemClickListener = mOnitemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Casts the tag set in onBindViewHolder; this listener is only attached to reItem, which
        // always carries that tag.
        mOnitemClickListener.onItemClickListener((Lable) v.getTag());
    }

    /***
     * 填充数据到适配器
     *
     * @param flag 是否是加载更多
     */
    public void setData(List<Lable> data, boolean flag) {
        // When flag is false (a new search), old rows are dropped first. When true (load-more),
        // the new page is appended; an empty page leaves the list unchanged.
        if (!flag) {
            listdata.clear();
        }
        listdata.addAll(data);
        // Redraws all rows, not just the new ones, even when only a page was appended.
        this.notifyDataSetChanged();
    }

    public void clean() {
        // Empties the list and redraws, so the RecyclerView shows no rows.
        listdata.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取适配器最新的数据集
     */
    public ArrayList<Lable> getListdata() {
        // Changes made through this list are not seen by the RecyclerView until a notify call is
        // made.
        return listdata;
    }



}
