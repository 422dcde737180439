/*
 * Connects each view field of a TakeStockAdapter.ViewHolder to the matching child of an inflated
 * row and later releases those references. The constructor looks up fourteen ids in source and
 * stores each view in its field. unbind clears the same fields and can run only once per binding
 * object.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.TakeStockInitial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class TakeStockAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; unbind sets it to null to mark the bindings as
   * cleared.
   */
  private TakeStockAdapter.ViewHolder target;

  @UiThread
  public TakeStockAdapter$ViewHolder_ViewBinding(TakeStockAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.chooseImage = Utils.findRequiredViewAsType(source, R.id.chooseImage, "field 'chooseImage'", ImageView.class);
    target.chooseLayout = Utils.findRequiredViewAsType(source, R.id.chooseLayout, "field 'chooseLayout'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.proArg = Utils.findRequiredViewAsType(source, R.id.pro_arg, "field 'proArg'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
    target.Price = Utils.findRequiredViewAsType(source, R.id._price, "field 'Price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.reItem = Utils.findRequiredViewAsType(source, R.id.re_item, "field 'reItem'", RelativeLayout.class);
    target.proCode = Utils.findRequiredViewAsType(source, R.id.pro_code, "field 'proCode'", TextView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", TextView.class);
    target.pro_skucode = Utils.findRequiredViewAsType(source, R.id.pro_skucode, "field 'pro_skucode'", TextView.class);
    target.reLook = Utils.findRequiredViewAsType(source, R.id.re_look, "field 'reLook'", RelativeLayout.class);
    target.iconLay = Utils.findRequiredViewAsType(source, R.id.iconLay, "field 'iconLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeStockAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the check above instead of
    // running twice.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a view added there must also be
    // added here.
    target.chooseImage = null;
    target.chooseLayout = null;
    target.icon = null;
    target.name = null;
    target.proArg = null;
    target.unitPrice = null;
    target.Price = null;
    target.count = null;
    target.reItem = null;
    target.proCode = null;
    target.look = null;
    target.pro_skucode = null;
    target.reLook = null;
    target.iconLay = null;
  }
}
