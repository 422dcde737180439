/*
 * Shows a list of OriginalSales records in a RecyclerView, with one inflated item_original_sales
 * row per record. setData replaces or extends the list the adapter owns and triggers a full
 * redraw. onBindViewHolder then writes one record's prices, codes, time, member, discount and
 * operator into the row's text views, which ButterKnife attaches when the holder is built.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class OriginalSalesAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This list is created once and never replaced: setData changes it in place, and getListdata
     * hands out this same instance.
     */
    private ArrayList<OriginalSales> listdata = new ArrayList<>();

    public OriginalSalesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so the row gets the parent's layout parameters and RecyclerView
        // attaches it itself.
        View v = layoutInflater.inflate(R.layout.item_original_sales, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OriginalSales original = listdata.get(position);
        // Only one view type is ever created, so this cast always succeeds.
        ViewHolder mholder = (ViewHolder) holder;
        // A null entry skips every setText, so a recycled holder keeps the text of the row it
        // showed before.
        if (original != null) {
            mholder.proNowPrice.setText("￥" + UiUtils.getTwoDecimal(original.getActually_paid()));
            mholder.proOriginaPrice.setText("￥" + UiUtils.getTwoDecimal(original.getActual_amount()));
            mholder.orderCode.setText("单据编号：" + (StringUtils.isEmpty(original.getSale_order_code()) ? "" : original.getSale_order_code()));
            mholder.orderTime.setText("交易时间：" + (StringUtils.isEmpty(original.getSale_time()) ? "" : original.getSale_time()));
            mholder.members.setText("会员：" + (StringUtils.isEmpty(original.getVip_detail()) ? "" : original.getVip_detail()));
            // Prints the integer with a percent sign, so 85 becomes 85%.
            mholder.membersDiscount.setText("会员折扣：" + original.getVip_discount() + "%");
            mholder.membersIntegral.setText("积分抵扣金额:   ¥" + UiUtils.getTwoDecimal(original.getUnit_decrease_price()));
            mholder.employees.setText("操作员工：" + (StringUtils.isEmpty(original.getUser_detail()) ? "" : original.getUser_detail()));
            mholder.proCode.setText("商品编码：" + (StringUtils.isEmpty(original.getGoods_code()) ? "" : original.getGoods_code()));


        }
    }

    @Override
    public int getItemCount() {
        return listdata == null ? 0 : listdata.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.originalPriceLay)
        LinearLayout originalPriceLay;
        @BindView(R.id.pro_original_price)
        TextView proOriginaPrice;
        @BindView(R.id.pro_now_price)
        TextView proNowPrice;
        @BindView(R.id.order_code)
        TextView orderCode;
        @BindView(R.id.order_time)
        TextView orderTime;
        @BindView(R.id.members)
        TextView members;
        @BindView(R.id.membersDiscount)
        TextView membersDiscount;
        @BindView(R.id.membersIntegral)
        TextView membersIntegral;
        @BindView(R.id.employees)
        TextView employees;
        @BindView(R.id.pro_code)
        TextView proCode;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 设置data数据
     *
     * @param data 数据
     */
    public void setData(List<OriginalSales> data, boolean hasNextPage) {
        // When hasNextPage is false the list is cleared first and the call replaces it; when it is
        // true the call appends. With 20 rows held, setData(10 items, true) leaves 30 and
        // setData(10 items, false) leaves 10. data must not be null, because addAll would throw.
        if (!hasNextPage) {
            listdata.clear();
        }
        listdata.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it stay off screen until notifyDataSetChanged
     * or a similar call.
     */
    public ArrayList<OriginalSales> getListdata() {
        return listdata;
    }
}
