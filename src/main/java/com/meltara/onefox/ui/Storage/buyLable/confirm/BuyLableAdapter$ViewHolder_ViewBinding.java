/*
 * Connects a BuyLableAdapter.ViewHolder's view fields to the views in an inflated item layout, and
 * later clears them. The constructor looks each field up by resource id under the given source
 * view. unbind() releases the holder and nulls the same eleven fields. unbind() may run only once
 * per binding.
 */
package com.meltara.onefox.ui.Storage.buyLable.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class BuyLableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyLableAdapter.ViewHolder target;

  @UiThread
  public BuyLableAdapter$ViewHolder_ViewBinding(BuyLableAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout lacks the id or the view is not of the
    // given class, so a layout change must keep every id and widget type below in step with the
    // holder's fields.
    target.radioCheck = Utils.findRequiredViewAsType(source, R.id.radio_check, "field 'radioCheck'", CheckBox.class);
    target.reEditCheck = Utils.findRequiredViewAsType(source, R.id.re_edit_check, "field 'reEditCheck'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCodes = Utils.findRequiredViewAsType(source, R.id.tv_codes, "field 'tvCodes'", TextView.class);
    target.tvSkuArg = Utils.findRequiredViewAsType(source, R.id.tv_sku_arg, "field 'tvSkuArg'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.reLable = Utils.findRequiredViewAsType(source, R.id.re_lable, "field 'reLable'", RelativeLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    // The Price field is filled from the _price id, which is the struck-through original price the
    // adapter shows only for discounted items.
    target.Price = Utils.findRequiredViewAsType(source, R.id._price, "field 'Price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyLableAdapter.ViewHolder target = this.target;
    // A second unbind() call finds target already null and throws, so callers must not release the
    // same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the holder even
    // while its fields are being nulled.
    this.target = null;

    target.radioCheck = null;
    target.reEditCheck = null;
    target.icon = null;
    target.tvName = null;
    target.tvCodes = null;
    target.tvSkuArg = null;
    target.tvUnitPrice = null;
    target.tvCount = null;
    target.reLable = null;
    target.delete = null;
    target.Price = null;
  }
}
