/*
 * Feeds a RecyclerView with discount rule rows held in the adapter's own list. setData replaces or
 * appends items, onBindViewHolder fills one row and attaches its click listeners, and removeData
 * and upData report single-row changes. All row taps go to one OnItemClickListener, which has to
 * be set before any row is tapped. Rows with product type 1 show a selection box that reflects
 * disState; other rows show a delete button instead.
 */
package com.meltara.onefox.ui.customer.discount_rules;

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

import java.util.ArrayList;
import java.util.List;

public class DiscountRulesAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Owned by the adapter and never replaced, so callers of getList see, and can change, the same
     * live list.
     */
    private List<DiscountRules> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;


    public DiscountRulesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_rules, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The choose callback reads the holder's current adapter position, since rows can move
        // without being rebound.
        final DiscountRules discountRules = data.get(position);
        // The cast holds because onCreateViewHolder returns only this ViewHolder type.
        final ViewHolder viewHolder = (ViewHolder) holder;

        ImageLoadUtil.loadImageError(context, discountRules.getMainImg(), viewHolder.proImager, R.mipmap.foxcode_default);
        // Concatenating with an empty string turns a null name or code into the text null instead
        // of throwing.
        viewHolder.pro_title.setText("" + discountRules.getName());  //商品名字
        viewHolder.code.setText(""+ discountRules.getSkuCode());//货号
        viewHolder.pro_now_price.setText("￥"+discountRules.getConcessionalPrice());//优惠价格
        viewHolder.pro_num.setText("x"+ discountRules.getNum()); //货品数量
        // Each missing style, color or size becomes an empty string before formatting, so no
        // placeholder in the format string receives null.
        viewHolder.pro_detail.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1),StringUtils.isEmpty(discountRules.getSkuStyle())?"":discountRules.getSkuStyle(),StringUtils.isEmpty(discountRules.getSkuColor())?"":discountRules.getSkuColor(),StringUtils.isEmpty(discountRules.getSkuSize())?"":discountRules.getSkuSize())); //产品规格
        viewHolder.pro_original_price.setText("￥"+ discountRules.getSellingPrice());//原价
        // setFlags replaces all paint flags, keeping anti-aliasing and striking the original price
        // through. It runs on every bind because rows are recycled.
        viewHolder.pro_original_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);   // 中间横线
        viewHolder.rulesTime.setText("优惠时间："+discountRules.getConcessionBeginDate()+"--"+discountRules.getConcessionEndDate());

        // Both branches set the visibility of delete and chooseLayout, so a recycled row never
        // keeps the previous item's mode. For example, a type 1 item with disState 1 shows the
        // checked icon and hides delete, while a type 2 item shows only delete.
        if (1 == discountRules.getProType()){
            viewHolder.delete.setVisibility(View.GONE);
            viewHolder.chooseLayout.setVisibility(View.VISIBLE);
           if (1 ==discountRules.getDisState()){
               viewHolder.chooseImage.setImageResource(R.mipmap.ic_sku_checked);
           }else {
               viewHolder.chooseImage.setImageResource(R.mipmap.ic_sku_unchecked);
           }
        }else {
            viewHolder.delete.setVisibility(View.VISIBLE);
            viewHolder.chooseLayout.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind and capture this bind's item, so a tap reports the
        // item the row showed when it was last bound.
        viewHolder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(discountRules);
            }
        });

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onDeleteItemClick(discountRules);
            }
        });
        viewHolder.chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPosition = viewHolder.getAdapterPosition();
                // NO_POSITION is returned while the row is being removed or before layout; the tap
                // is then dropped.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClickListener.onChooseItemClick(discountRules,currentPosition);
            }
        });
    }


    /**
     * Passes the item as a change payload. Only the two-argument bind is overridden, so the row is
     * simply rebound from the data list, and the caller must have updated that list entry already.
     */
    public void upData(int position, DiscountRules discountRules) {
        notifyItemChanged(position,discountRules);
    }


    /**
     * Removes from the list before notifying so the item count the RecyclerView reads already
     * matches. An out-of-range position throws from List.remove.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }


    public List<DiscountRules> getList() {
        return data;
    }

    @Override
    public int getItemCount() {
        // data is never reassigned, so this always returns the list size.
        return data == null ? 0 : data.size();
    }

    /**
     * @param list   数据
     * @param append 是否追加数据
     */
    public void setData(List<DiscountRules> list, boolean append) {
        // With append false the list is cleared first; with append true new items go after the
        // existing ones, so 10 held plus a page of 10 gives 20. A null list throws from addAll.
        if (!append) {
            data.clear();
        }

        data.addAll(list);
        // Signals a full change rather than a ranged insert, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the fields from the row view, so they are
     * usable as soon as the constructor returns.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chooseImage)
        ImageView chooseImage;
        @BindView(R.id.proImager)
        ImageView proImager;
        @BindView(R.id.pro_title)
        TextView pro_title;
        @BindView(R.id.pro_now_price)
        TextView pro_now_price;
        @BindView(R.id.rulesTime)
        TextView rulesTime;
        @BindView(R.id.pro_num)
        TextView pro_num;
        @BindView(R.id.pro_detail)
        TextView pro_detail;
        @BindView(R.id.pro_original_price)
        TextView pro_original_price;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.code)
        TextView code;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;
        @BindView(R.id.chooseLayout)
        RelativeLayout chooseLayout;
        @BindView(R.id.detailLayout)
        RelativeLayout detailLayout;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the screen to handle taps on a row. The position given to onChooseItemClick
     * is the row's adapter position at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(DiscountRules discountRules);

        void onDeleteItemClick(DiscountRules discountRules);

        void onChooseItemClick(DiscountRules discountRules,int position);
    }
}
