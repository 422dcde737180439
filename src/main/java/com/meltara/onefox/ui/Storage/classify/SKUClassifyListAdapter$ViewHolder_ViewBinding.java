/*
 * Connects each view field of an SKUClassifyListAdapter.ViewHolder to the matching view in an
 * inflated row, and clears them again on unbind. The constructor fills all twelve fields from the
 * given source view. unbind nulls those fields and drops its reference to the holder, so the
 * holder's fields must not be read after unbind.
 */
package com.meltara.onefox.ui.Storage.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class SKUClassifyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private SKUClassifyListAdapter.ViewHolder target;

  @UiThread
  public SKUClassifyListAdapter$ViewHolder_ViewBinding(SKUClassifyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType throws if the row has no view
    // with that id or the view is of another type, and the quoted field name appears in the
    // message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCodes = Utils.findRequiredViewAsType(source, R.id.tv_codes, "field 'tvCodes'", TextView.class);
    target.tvProArg = Utils.findRequiredViewAsType(source, R.id.tv_pro_arg, "field 'tvProArg'", TextView.class);
    target.tvTotalSales = Utils.findRequiredViewAsType(source, R.id.tv_total_sales, "field 'tvTotalSales'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
    target.Price = Utils.findRequiredViewAsType(source, R.id._price, "field 'Price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.reItem = Utils.findRequiredViewAsType(source, R.id.re_item, "field 'reItem'", RelativeLayout.class);
    target.proCode = Utils.findRequiredViewAsType(source, R.id.pro_code, "field 'proCode'", TextView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", TextView.class);
    target.reLook = Utils.findRequiredViewAsType(source, R.id.re_look, "field 'reLook'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SKUClassifyListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails here instead of silently repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tvName = null;
    target.tvCodes = null;
    target.tvProArg = null;
    target.tvTotalSales = null;
    target.unitPrice = null;
    target.Price = null;
    target.count = null;
    target.reItem = null;
    target.proCode = null;
    target.look = null;
    target.reLook = null;
  }
}
