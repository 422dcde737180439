/*
 * Connects the fields of OrderInfoProductAdapter.ViewHolder to the views of one row and later
 * releases them. The constructor looks up each view by its id in the row and casts it to the
 * field's type, failing at once when a view is missing or of another type. unbind sets every field
 * back to null and may run only once per binding.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.orderInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class OrderInfoProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderInfoProductAdapter.ViewHolder target;

  @UiThread
  public OrderInfoProductAdapter$ViewHolder_ViewBinding(OrderInfoProductAdapter.ViewHolder target,
      View source) {
    // Kept so unbind can reach the same holder; whether it is null also shows whether unbind has
    // already run.
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.proArg = Utils.findRequiredViewAsType(source, R.id.pro_arg, "field 'proArg'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.proCode = Utils.findRequiredViewAsType(source, R.id.pro_code, "field 'proCode'", TextView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.Price = Utils.findRequiredViewAsType(source, R.id._price, "field 'Price'", TextView.class);
    target.lookSkuLay = Utils.findRequiredViewAsType(source, R.id.lookSkuLay, "field 'lookSkuLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the null check above and throws
    // instead of running twice.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.proArg = null;
    target.unitPrice = null;
    target.count = null;
    target.proCode = null;
    target.look = null;
    target.code = null;
    target.Price = null;
    target.lookSkuLay = null;
  }
}
