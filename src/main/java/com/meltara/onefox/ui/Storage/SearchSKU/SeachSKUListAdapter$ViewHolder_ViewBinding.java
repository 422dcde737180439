/*
 * Fills the fields of a search-result row holder with the views from its inflated item layout, and
 * clears them again on unbind. Each lookup is required, so the row layout must contain every id
 * listed, with a matching view type, or construction throws. One binding exists per holder, and
 * unbind may run only once.
 */
package com.meltara.onefox.ui.Storage.SearchSKU;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class SeachSKUListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeachSKUListAdapter.ViewHolder target;

  /**
   * Unlike the activity binding, there is no single-argument form: the row's own view is always
   * the root searched.
   */
  @UiThread
  public SeachSKUListAdapter$ViewHolder_ViewBinding(SeachSKUListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCodes = Utils.findRequiredViewAsType(source, R.id.tv_codes, "field 'tvCodes'", TextView.class);
    target.tvProArg = Utils.findRequiredViewAsType(source, R.id.tv_pro_arg, "field 'tvProArg'", TextView.class);
    target.tvTotalSales = Utils.findRequiredViewAsType(source, R.id.tv_total_sales, "field 'tvTotalSales'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
    // The field Price is bound to the id _price. It shows the struck-through original price in the
    // adapter.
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
    SeachSKUListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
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
