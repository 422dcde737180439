/*
 * Connects the views of one OriginalSalesAdapter.ViewHolder to its fields and later releases them.
 * ButterKnife.bind in the holder's constructor reaches this constructor, which looks up each view
 * by id in the row layout and stores it. unbind clears the same ten fields and works once per
 * binding.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class OriginalSalesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; after that, null marks the bindings as cleared.
   */
  private OriginalSalesAdapter.ViewHolder target;

  @UiThread
  public OriginalSalesAdapter$ViewHolder_ViewBinding(OriginalSalesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted field name goes into the message. A layout missing any of these ids therefore fails
    // when the holder is created, not when a row is bound.
    target.originalPriceLay = Utils.findRequiredViewAsType(source, R.id.originalPriceLay, "field 'originalPriceLay'", LinearLayout.class);
    target.proOriginaPrice = Utils.findRequiredViewAsType(source, R.id.pro_original_price, "field 'proOriginaPrice'", TextView.class);
    target.proNowPrice = Utils.findRequiredViewAsType(source, R.id.pro_now_price, "field 'proNowPrice'", TextView.class);
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'orderCode'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.members = Utils.findRequiredViewAsType(source, R.id.members, "field 'members'", TextView.class);
    target.membersDiscount = Utils.findRequiredViewAsType(source, R.id.membersDiscount, "field 'membersDiscount'", TextView.class);
    target.membersIntegral = Utils.findRequiredViewAsType(source, R.id.membersIntegral, "field 'membersIntegral'", TextView.class);
    target.employees = Utils.findRequiredViewAsType(source, R.id.employees, "field 'employees'", TextView.class);
    target.proCode = Utils.findRequiredViewAsType(source, R.id.pro_code, "field 'proCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalSalesAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the holder from referencing the row's views after unbinding.
    target.originalPriceLay = null;
    target.proOriginaPrice = null;
    target.proNowPrice = null;
    target.orderCode = null;
    target.orderTime = null;
    target.members = null;
    target.membersDiscount = null;
    target.membersIntegral = null;
    target.employees = null;
    target.proCode = null;
  }
}
