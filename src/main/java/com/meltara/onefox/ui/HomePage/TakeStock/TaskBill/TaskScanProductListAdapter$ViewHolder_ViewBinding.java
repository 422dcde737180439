/*
 * Connects a TaskScanProductListAdapter.ViewHolder to the views of one inflated row for
 * ButterKnife. The constructor looks up each view id under the source view and stores it in the
 * matching holder field, and unbind later clears every one of those fields. ButterKnife.bind in
 * the holder's constructor creates this object, so the lookups happen once per holder rather than
 * on every bind. The binding keeps the holder in target between the two calls, and unbind may run
 * only once.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.TaskBill;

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

public class TaskScanProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskScanProductListAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Every lookup below is required: if an id is absent under source or
   * its view has another type, ButterKnife throws, and the quoted field description names the
   * failing field in the message.
   */
  @UiThread
  public TaskScanProductListAdapter$ViewHolder_ViewBinding(TaskScanProductListAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can find the holder whose fields it must clear; a null value here is
    // what marks the binding as already cleared.
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.proArg = Utils.findRequiredViewAsType(source, R.id.pro_arg, "field 'proArg'", TextView.class);
    target.totalSales = Utils.findRequiredViewAsType(source, R.id.total_sales, "field 'totalSales'", TextView.class);
    target.unitPrice1 = Utils.findRequiredViewAsType(source, R.id.unit_price1, "field 'unitPrice1'", TextView.class);
    // Field names differ from the id text (id _price1 feeds field Price1), and they must match the
    // ViewHolder fields exactly or this assignment will not compile.
    target.Price1 = Utils.findRequiredViewAsType(source, R.id._price1, "field 'Price1'", TextView.class);
    target.stockLayout = Utils.findRequiredViewAsType(source, R.id.stockLayout, "field 'stockLayout'", RelativeLayout.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
    target.Price = Utils.findRequiredViewAsType(source, R.id._price, "field 'Price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.actualNum = Utils.findRequiredViewAsType(source, R.id.actualNum, "field 'actualNum'", TextView.class);
    target.expectNum = Utils.findRequiredViewAsType(source, R.id.expectNum, "field 'expectNum'", TextView.class);
    target.differencesNum = Utils.findRequiredViewAsType(source, R.id.differencesNum, "field 'differencesNum'", TextView.class);
    target.inventoryLayout = Utils.findRequiredViewAsType(source, R.id.inventoryLayout, "field 'inventoryLayout'", LinearLayout.class);
    target.alllayout = Utils.findRequiredViewAsType(source, R.id.alllayout, "field 'alllayout'", LinearLayout.class);
    target.iconReturn = Utils.findRequiredViewAsType(source, R.id.icon_return, "field 'iconReturn'", TextView.class);
    target.reItem = Utils.findRequiredViewAsType(source, R.id.re_item, "field 'reItem'", RelativeLayout.class);
    target.reLook = Utils.findRequiredViewAsType(source, R.id.re_look, "field 'reLook'", RelativeLayout.class);
    target.reLine = Utils.findRequiredViewAsType(source, R.id.re_line, "field 'reLine'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.proCount = Utils.findRequiredViewAsType(source, R.id.pro_count, "field 'proCount'", TextView.class);
    target.priceOldCount = Utils.findRequiredViewAsType(source, R.id.price_old_count, "field 'priceOldCount'", TextView.class);
    target.priceCount = Utils.findRequiredViewAsType(source, R.id.price_count, "field 'priceCount'", TextView.class);
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 'reLayout'", RelativeLayout.class);
    target.proCode = Utils.findRequiredViewAsType(source, R.id.pro_code, "field 'proCode'", TextView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this version, so the holder's
   * fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before clearing, so a second call sees null and
    // throws instead of quietly repeating the work.
    TaskScanProductListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views; any later use of
    // these fields through the holder meets null.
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
    target.alllayout = null;
    target.iconReturn = null;
    target.reItem = null;
    target.reLook = null;
    target.reLine = null;
    target.time = null;
    target.proCount = null;
    target.priceOldCount = null;
    target.priceCount = null;
    target.reLayout = null;
    target.proCode = null;
    target.look = null;
    target.progress = null;
  }
}
