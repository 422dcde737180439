/*
 * Shows the product SKUs chosen for a return as RecyclerView rows, each with image, name,
 * style/colour/size text, unit price, a count and the joined product codes. Callers fill the
 * backing list through setData, addOne or clean, and each of these refreshes the whole list.
 * onBindViewHolder reads the item at the row position and tags the row view with it, so the single
 * shared onClick can pass that item to the registered OnItemClickListener. getMoneyCount totals a
 * price over the same list, and getListdata returns the list object itself.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.ui.ProductCode;
import com.meltara.onefox.ui.Product_SKU;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoosAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Backing list read by binding, getMoneyCount and getListdata; getListdata hands out this same
     * object, so changes made through it show after the next refresh.
     */
    private ArrayList<Product_SKU> listdata = new ArrayList<>();
    private Context context;

    public ReturnGoosAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_return_goos, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Product_SKU bean = listdata.get(position);
        ViewHolder h = (ViewHolder) holder;
        h.name.setText(bean.getName());
        ImageLoadUtil.loadImageError(context, bean.getMain_img(), h.icon, R.mipmap.foxcode_default);
        h.name.setText(bean.getName() + "");
        // Fills the home_sku_age_text1 format with style, colour and size, using an empty string
        // wherever StringUtils.isEmpty reports the value as empty.
        h.proArg.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1),
                StringUtils.isEmpty(bean.getSku_style()) ? "" : bean.getSku_style(),
                StringUtils.isEmpty(bean.getSku_color()) ? "" : bean.getSku_color(),
                StringUtils.isEmpty(bean.getSku_size()) ? "" : bean.getSku_size()));
        // The concessional price is shown when the item is flagged concessional, otherwise the
        // selling price; both go through UiUtils.getTwoDecimal with a ￥ prefix.
        if (bean.isIs_concessional())
            h.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getConcessional_price()));
        else
            h.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));

        // The count is the number of product codes attached to this SKU, so three codes show X3.
        h.count.setText("X" + bean.getGoodCodeList().size());
        StringBuffer stringBuffer = new StringBuffer();
        for (ProductCode code : bean.getGoodCodeList()) {
            stringBuffer.append(code.getCode() + ",");
        }
        String str = "";
        // Drops the comma appended after each code, so codes A and B build "A,B," and show "A,B";
        // with no codes the buffer stays empty and the text is blank.
        if (stringBuffer.length() > 0)
            str = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
        h.proCode.setText(str);
        // This one adapter is the click listener for every row, and the tag set next lets onClick
        // tell which item was tapped.
        h.itemView.setOnClickListener(this);
        h.itemView.setTag(bean);
    }

    @Override
    public int getItemCount() {
        return listdata == null ? 0 : listdata.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    OnItemClickListener mOnitemClickListener;

    public void setOnItemClickListener(OnItemClickListener onitemClickListener) {
        this.mOnitemClickListener = onitemClickListener;
    }

    @Override
    public void onClick(View v) {
        // A listener must be set through setOnItemClickListener before any row is tapped; the item
        // comes from the tag set in onBindViewHolder.
        this.mOnitemClickListener.onItemClickListener((Product_SKU) v.getTag());
    }

    public interface OnItemClickListener {
        public void onItemClickListener(Product_SKU bean);
    }

    /**
     * With isAdd false the list contents are replaced; with isAdd true, lis is appended after the
     * current items. Either way every row is rebound.
     */
    public void setData(List<Product_SKU> lis, boolean isAdd) {
        if (!isAdd) {
            listdata.clear();
        }
        listdata.addAll(lis);
        notifyDataSetChanged();
    }

    /**
     * Each item adds its actually paid amount if above zero, else its concessional price if
     * flagged, else its selling price. For example, one item with actually paid 0, concessional,
     * priced 8.5, plus one with actually paid 12, gives 20.5. Each SKU counts once, whatever its
     * code count.
     */
    public double getMoneyCount() {
        double money = 0;
        for (Product_SKU product_sku : listdata)
            if (product_sku.getActually_paid() > 0)
                money += product_sku.getActually_paid();
            else if (product_sku.isIs_concessional())
                money += product_sku.getConcessional_price();
            else
                money += product_sku.getSelling_price();
        return money;
    }

    public void addOne(Product_SKU bean) {
        // The new item goes to position 0, so it appears at the top.
        listdata.add(0, bean);
        notifyDataSetChanged();
    }

    public void clean() {
        listdata.clear();
        notifyDataSetChanged();
    }
    public ArrayList<Product_SKU> getListdata(){
        return listdata;
    }
}
