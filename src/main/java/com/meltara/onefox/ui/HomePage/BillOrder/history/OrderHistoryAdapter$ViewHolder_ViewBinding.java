/*
 * Wires the seven TextViews of one order history row into the fields of
 * OrderHistoryAdapter.ViewHolder when ButterKnife binds the holder, and sets those fields back to
 * null on unbind; the field list here must match the @BindView fields of the holder.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class OrderHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderHistoryAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from source or the view is not a TextView, naming the
   * quoted field in the message, so a layout change fails at bind time rather than at first use.
   */
  @UiThread
  public OrderHistoryAdapter$ViewHolder_ViewBinding(OrderHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_price_count, "field 'tvPriceCount'", TextView.class);
    target.tvProCount = Utils.findRequiredViewAsType(source, R.id.tv_pro_count, "field 'tvProCount'", TextView.class);
    target.price_old_count = Utils.findRequiredViewAsType(source, R.id.price_old_count, "field 'price_old_count'", TextView.class);
    target.moneyTitle = Utils.findRequiredViewAsType(source, R.id.moneyTitle, "field 'moneyTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail fast instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderCode = null;
    target.tvMemberName = null;
    target.tvTime = null;
    target.tvPriceCount = null;
    target.tvProCount = null;
    target.price_old_count = null;
    target.moneyTitle = null;
  }
}
