/*
 * Fills the view fields of one ProductSKUListAdapter row holder from the row's root view and
 * clears them again on unbind. The constructor does every lookup eagerly, so a holder is fully
 * populated before the adapter binds data to it. No listeners are attached here; the adapter sets
 * its own in onBindViewHolder. unbind may be called once, after which the holder's fields are
 * null.
 */
package com.meltara.onefox.ui.HomePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ProductSKUListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private ProductSKUListAdapter.ViewHolder target;

  /**
   * source is the row's inflated root view; every id is searched only under it, so lookups in one
   * row never return another row's views.
   */
  @UiThread
  public ProductSKUListAdapter$ViewHolder_ViewBinding(ProductSKUListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the row layout lacks an id or holds the wrong view type,
    // construction throws IllegalStateException naming the field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.proArg = Utils.findRequiredViewAsType(source, R.id.pro_arg, "field 'proArg'", TextView.class);
    target.totalSales = Utils.findRequiredViewAsType(source, R.id.total_sales, "field 'totalSales'", TextView.class);
    target.unitPrice1 = Utils.findRequiredViewAsType(source, R.id.unit_price1, "field 'unitPrice1'", TextView.class);
    // Price1 and Price below are bound to ids that begin with an underscore, _price1 and _price;
    // the field names drop it.
    target.Price1 = Utils.findRequiredViewAsType(source, R.id._price1, "field 'Price1'", TextView.class);
    target.stockLayout = Utils.findRequiredViewAsType(source, R.id.stockLayout, "field 'stockLayout'", RelativeLayout.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
    target.Price = Utils.findRequiredViewAsType(source, R.id._price, "field 'Price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.actualNum = Utils.findRequiredViewAsType(source, R.id.actualNum, "field 'actualNum'", TextView.class);
    target.expectNum = Utils.findRequiredViewAsType(source, R.id.expectNum, "field 'expectNum'", TextView.class);
    target.differencesNum = Utils.findRequiredViewAsType(source, R.id.differencesNum, "field 'differencesNum'", TextView.class);
    target.inventoryLayout = Utils.findRequiredViewAsType(source, R.id.inventoryLayout, "field 'inventoryLayout'", LinearLayout.class);
    target.iconReturn = Utils.findRequiredViewAsType(source, R.id.icon_return, "field 'iconReturn'", TextView.class);
    target.reItem = Utils.findRequiredViewAsType(source, R.id.re_item, "field 'reItem'", RelativeLayout.class);
    target.reLine = Utils.findRequiredViewAsType(source, R.id.re_line, "field 'reLine'", TextView.class);
    // time uses the plain id R.id.time, which BillActivity's binding also looks up; each binding
    // searches only under its own root, so the two do not clash.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.proCount = Utils.findRequiredViewAsType(source, R.id.pro_count, "field 'proCount'", TextView.class);
    target.priceOldCount = Utils.findRequiredViewAsType(source, R.id.price_old_count, "field 'priceOldCount'", TextView.class);
    target.priceCount = Utils.findRequiredViewAsType(source, R.id.price_count, "field 'priceCount'", TextView.class);
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 'reLayout'", RelativeLayout.class);
    target.proCode = Utils.findRequiredViewAsType(source, R.id.pro_code, "field 'proCode'", TextView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", TextView.class);
    target.reLook = Utils.findRequiredViewAsType(source, R.id.re_look, "field 'reLook'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSKUListAdapter.ViewHolder target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references are cleared; views in the row keep whatever text and listeners
    // were set on them.
    target.icon = null;
    target.name = null;
    target.code = null;
    target.proArg = null;
    target.totalSales = null;
    target.unitPrice1 = null;
    target.Price1 = null;
    target.stockLayout = null;
    target.unitPrice = null;
    target.Price = null;
    target.count = null;
    target.actualNum = null;
    target.expectNum = null;
    target.differencesNum = null;
    target.inventoryLayout = null;
    target.iconReturn = null;
    target.reItem = null;
    target.reLine = null;
    target.time = null;
    target.proCount = null;
    target.priceOldCount = null;
    target.priceCount = null;
    target.reLayout = null;
    target.proCode = null;
    target.look = null;
    target.reLook = null;
    target.progress = null;
  }
}
