/*
 * Shows discount-rule rows in a RecyclerView. It keeps its own growing list, which setData either
 * replaces or extends. Each bind fills a recycled row from one DiscountRules item. It also reports
 * two kinds of tap to the listener: a tap on the whole row and a tap on its lookSUk text.
 */
package com.meltara.onefox.ui.customer.discount_rules.add_discount_rules;

import android.content.Context;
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
import com.meltara.onefox.ui.customer.discount_rules.DiscountRules;

import java.util.ArrayList;
import java.util.List;

public class AddDiscountRulesAdapter extends RecyclerView.Adapter {
  /**
   * This list belongs to the adapter. setData copies items into it, so the list passed by the
   * caller is never kept.
   */
  private List<DiscountRules> data = new ArrayList<>();
  private Context context;

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * This must be set before any row is tapped, because both click handlers call it directly.
   */
  public OnItemClickListener onItemClickListener;



  public AddDiscountRulesAdapter(Context context) {
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
    // gives the row the right layout params.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_discount_rules, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final DiscountRules discountRules = data.get(position);
    ViewHolder viewHolder = (ViewHolder) holder;
    ImageLoadUtil.loadImageError(context, discountRules.getMainImg(),
            viewHolder.proImager, R.mipmap.foxcode_default);
    // Concatenating with an empty string turns any value, numbers included, into the text setText
    // needs.
    viewHolder.proTitle.setText("" + discountRules.getName());
    viewHolder.code.setText("" + discountRules.getSkuCode());
    viewHolder.proNowPrice.setText("￥" + discountRules.getSellingPrice());
    viewHolder.proNum.setText("x" + discountRules.getNum());
    // Any style, colour or size that StringUtils reports as empty is passed as an empty string, so
    // the format string's placeholders get blank text.
    viewHolder.proDetail.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1),
            StringUtils.isEmpty(discountRules.getSkuStyle()) ? "" : discountRules.getSkuStyle(),
            StringUtils.isEmpty(discountRules.getSkuColor()) ? "" : discountRules.getSkuColor(),
            StringUtils.isEmpty(discountRules.getSkuSize()) ? "" : discountRules.getSkuSize()));
    // Listeners are set again on every bind because holders are recycled. Each listener captures
    // the item for this position, so a tap reports the row's current rule.
    viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onItemClickListener.onItemClick(discountRules);
      }
    });
    viewHolder.lookSUk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onItemClickListener.onLookItemClick(discountRules);
      }
    });
  }

  @Override
  public int getItemCount() {
    return data == null ? 0 : data.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.proImager)
    ImageView proImager;
    @BindView(R.id.pro_title)
    TextView proTitle;
    @BindView(R.id.pro_now_price)
    TextView proNowPrice;
    @BindView(R.id.pro_num)
    TextView proNum;
    @BindView(R.id.pro_detail)
    TextView proDetail;
    @BindView(R.id.lookSUk)
    TextView lookSUk;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.itemLayout)
    RelativeLayout itemLayout;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(DiscountRules discountRules);
    void onLookItemClick(DiscountRules discountRules);
  }

  /**
   * Example: with 10 rows shown, a load-more of 10 leaves 20 rows, while a refresh of 10 leaves
   * 10. notifyDataSetChanged then rebinds every visible row.
   */
  public void setData(List<DiscountRules> discountRulesList, boolean isLoadMore) {
    // Replace the list unless the new items are appended to it
    if (!isLoadMore) {
      data.clear();
    }
    data.addAll(discountRulesList);
    notifyDataSetChanged();
  }
}
