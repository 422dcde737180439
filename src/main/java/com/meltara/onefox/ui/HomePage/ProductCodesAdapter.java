/*
 * RecyclerView adapter that shows a list of product codes. Each row shows the code and, for codes
 * marked sold with an order, the order code and order time. The rows come from one ArrayList:
 * setData, addOne and clean change it and then trigger a full refresh, and getListdata hands out
 * that same list.
 */
package com.meltara.onefox.ui.HomePage;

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
import com.meltara.onefox.ui.ProductCode;

import java.util.ArrayList;
import java.util.List;

public class ProductCodesAdapter extends RecyclerView.Adapter {

    private ArrayList<ProductCode> listdata = new ArrayList<>();
    private Context context;
    public ProductCodesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_codes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductCode productCode = listdata.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The sold section appears only when status is 1 and orderId is nonzero. For example,
        // status 1 with orderId 0 keeps the section hidden.
        if(productCode.getStatus()==1&&productCode.getOrderId()!=0){
            viewHolder.liIsSald.setVisibility(View.VISIBLE);
            viewHolder.tvIsSald.setVisibility(View.VISIBLE);
            viewHolder.tvOrderCode.setText(context.getResources().getString(R.string.order_code)+": "+productCode.getOrderCode());
            viewHolder.time.setText(context.getResources().getString(R.string.open_order_time)+": "+productCode.getOrderTime());
        }else {
            // Hiding explicitly matters because holders are recycled; a row reused from a sold
            // code would otherwise keep showing its order details.
            viewHolder.liIsSald.setVisibility(View.GONE);
            viewHolder.tvIsSald.setVisibility(View.GONE);
        }

        // Shows the goods serial number, falling back to getCode when StringUtils.isEmpty reports
        // the serial number empty.
        viewHolder.tvProCode.setText(context.getResources().getString(R.string.pro_code)+": "+(StringUtils.isEmpty(productCode.getGoods_serial_number())?productCode.getCode():productCode.getGoods_serial_number()));
    }

    @Override
    public int getItemCount() {
        return (listdata == null) ? 0 : listdata.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pro_code)
        TextView tvProCode;
        @BindView(R.id.tv_is_sald)
        TextView tvIsSald;
        @BindView(R.id.tv_order_code)
        TextView tvOrderCode;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.li_is_sald)
        LinearLayout liIsSald;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * isAppend false replaces the current rows, while true adds the new items after the existing
     * ones. The items are copied into the adapter's own list, so later changes to the argument
     * list do not show.
     */
    public void setData(List<ProductCode> listdata, boolean isAppend) {
        if (!isAppend) {
            this.listdata.clear();
        }
        this.listdata.addAll(listdata);
        notifyDataSetChanged();
    }

    public void addOne(ProductCode productCode){
        // New codes go to the top, at position 0, so the newest entry is shown first.
        this.listdata.add(0,productCode);
        notifyDataSetChanged();
    }
    public void clean(){

            this.listdata.clear();

        notifyDataSetChanged();
    }


    /**
     * Returns the live list, not a copy. Changing it without calling notifyDataSetChanged leaves
     * the RecyclerView out of step with the data.
     */
    public ArrayList<ProductCode> getListdata() {
        return listdata;
    }



}
