/*
 * Connects a TaskStockDetailAdapter.ViewHolder to the views inside one inflated row, and later
 * disconnects it. The constructor looks up each of the holder's eighteen fields by its resource id
 * in the source view and casts it to the declared widget type. Utils.findRequiredViewAsType throws
 * if an id is missing or the view has another type, and the quoted field description goes into its
 * message. unbind may run at most once after construction: it clears the stored target first, so a
 * second call throws, and then sets each field to null.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class TaskStockDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check at the top of unbind relies on this.
   */
  private TaskStockDetailAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, with source being the row view that holds all eighteen ids.
   */
  @UiThread
  public TaskStockDetailAdapter$ViewHolder_ViewBinding(TaskStockDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.proImager = Utils.findRequiredViewAsType(source, R.id.proImager, "field 'proImager'", ImageView.class);
    target.proTitle = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'proTitle'", TextView.class);
    target.proOriginalPrice = Utils.findRequiredViewAsType(source, R.id.pro_original_price, "field 'proOriginalPrice'", TextView.class);
    target.proCode = Utils.findRequiredViewAsType(source, R.id.pro_code, "field 'proCode'", TextView.class);
    target.proDetail = Utils.findRequiredViewAsType(source, R.id.pro_detail, "field 'proDetail'", TextView.class);
    target.proNum = Utils.findRequiredViewAsType(source, R.id.pro_num, "field 'proNum'", TextView.class);
    target.proOriginalPrice1 = Utils.findRequiredViewAsType(source, R.id.pro_original_price1, "field 'proOriginalPrice1'", TextView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", RelativeLayout.class);
    target.actualNum = Utils.findRequiredViewAsType(source, R.id.actualNum, "field 'actualNum'", TextView.class);
    target.expectNum = Utils.findRequiredViewAsType(source, R.id.expectNum, "field 'expectNum'", TextView.class);
    target.differencesNum = Utils.findRequiredViewAsType(source, R.id.differencesNum, "field 'differencesNum'", TextView.class);
    target.inventoryLayout = Utils.findRequiredViewAsType(source, R.id.inventoryLayout, "field 'inventoryLayout'", LinearLayout.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", RelativeLayout.class);
    target.proCodeTitle = Utils.findRequiredViewAsType(source, R.id.pro_code_title, "field 'proCodeTitle'", TextView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", TextView.class);
    target.unit_price1 = Utils.findRequiredViewAsType(source, R.id.unit_price1, "field 'unit_price1'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    target.lookSukLay = Utils.findRequiredViewAsType(source, R.id.lookSukLay, "field 'lookSukLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskStockDetailAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so that a repeated call fails at the check above rather
    // than reaching an already-emptied holder.
    this.target = null;

    // Dropping these references means the holder no longer keeps the row's views reachable after
    // unbinding.
    target.proImager = null;
    target.proTitle = null;
    target.proOriginalPrice = null;
    target.proCode = null;
    target.proDetail = null;
    target.proNum = null;
    target.proOriginalPrice1 = null;
    target.detailLayout = null;
    target.actualNum = null;
    target.expectNum = null;
    target.differencesNum = null;
    target.inventoryLayout = null;
    target.centerLayout = null;
    target.proCodeTitle = null;
    target.look = null;
    target.unit_price1 = null;
    target.itemLayout = null;
    target.lookSukLay = null;
  }
}
