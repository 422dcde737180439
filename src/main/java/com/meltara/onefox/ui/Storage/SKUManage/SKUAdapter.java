/*
 * Lists Lable items as RecyclerView rows and forwards a tap on a row's reLable area to one
 * listener. Each row shows the image, name, code, formatted style/colour/size and price. Rows get
 * their item through the view tag. onBindViewHolder stores the item on reLable and registers the
 * adapter itself as the click handler, and onClick reads the tag back. The list changes through
 * setData, addOne and clean, each of which redraws every row. getListdata exposes that same list.
 */
package com.meltara.onefox.ui.Storage.SKUManage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class SKUAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    OnItemClickListener mOnitemClickListener;
    /**
     * The single list behind the rows. getListdata hands out this same instance, so changes made
     * through it show only after the caller notifies the adapter.
     */
    private ArrayList<Lable> listdata = new ArrayList<>();

    public SKUAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sku, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Lable lable = listdata.get(i);
        final ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadUtil.loadImageError(context, lable.getMain_img(), viewHolder.icon, R.mipmap.foxcode_default);
        // An empty name or code is shown as blank text instead of the value the getter returned.
        viewHolder.tvName.setText(StringUtils.isEmpty(lable.getName()) ? "" : lable.getName());
        viewHolder.tvCodes.setText(StringUtils.isEmpty(lable.getCode()) ? "" : lable.getCode());
        // home_sku_age_text1 receives style, colour and size in that order, each replaced by an
        // empty string when empty. The format string has to accept three arguments in this order.
        viewHolder.tvSkuArg.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1),
                StringUtils.isEmpty(lable.getSku_style()) ? "" : lable.getSku_style(),
                StringUtils.isEmpty(lable.getSku_color()) ? "" : lable.getSku_color(),
                StringUtils.isEmpty(lable.getSku_size()) ? "" : lable.getSku_size()));

        // For a discounted item, tvUnitPrice shows the concessional price and Price shows the
        // selling price struck through. Otherwise only the selling price is shown and Price is
        // removed from the layout.
        if (lable.isIs_concessional()) {
            viewHolder.tvUnitPrice.setText("￥" + UiUtils.getTwoDecimal(lable.getConcessional_price()));
            viewHolder.Price.setVisibility(View.VISIBLE);
            viewHolder.Price.setPaintFlags(viewHolder.Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.Price.setText("￥" + UiUtils.getTwoDecimal(lable.getSelling_price()));
        } else {
            viewHolder.tvUnitPrice.setText("￥" + UiUtils.getTwoDecimal(lable.getSelling_price()));
            viewHolder.Price.setVisibility(View.GONE);
        }

        // The adapter is the single click handler for every row. The tag set next is rewritten on
        // each bind, so a recycled row reports the item it currently shows.
        viewHolder.reLable.setOnClickListener(this);
        viewHolder.reLable.setTag(lable);
        // delete is hidden on every bind, so no row of this adapter ever shows it.
        viewHolder.delete.setVisibility(View.GONE);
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
        // The tag is the Lable stored in onBindViewHolder. mOnitemClickListener has to be
        // registered before any tap.
        mOnitemClickListener.onItemClickListener((Lable) v.getTag());
    }

    public interface OnItemClickListener {

        void onItemClickListener(Lable lable);

    }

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
        @BindView(R.id.btn_subtract)
        ImageView btnSubtract;
        @BindView(R.id.edit_number)
        EditText editNumber;
        @BindView(R.id.btn_add)
        ImageView btnAdd;
        @BindView(R.id.re_edit_number)
        RelativeLayout reEditNumber;
        @BindView(R.id.re_lable)
        RelativeLayout reLable;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id._price)
        TextView Price;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 重新设置数据列
     *
     * @param datas    数据
     * @param isAddMor 是否是加载更多
     */
    public void setData(List<Lable> datas, boolean isAddMor) {
        // When isAddMor is false the list is emptied first. In either case notifyDataSetChanged
        // rebinds every row.
        if (!isAddMor) {
            listdata.clear();
        }
        listdata.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 在列表头部添加单个数据
     *
     * @param data
     */
    public void addOne(Lable data) {
        // Inserting at index 0 pushes every existing item down one position, so the item that was
        // at 0 moves to 1.
        listdata.add(0, data);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clean() {
        listdata.clear();
        notifyDataSetChanged();
    }

    public ArrayList<Lable> getListdata() {
        return listdata;
    }
}
