/*
 * Binds the adapter's ViewHolder fields to the views of one inflated item row and clears them
 * again. The constructor resolves each field from the row by resource id, and unbind nulls the
 * same sixteen fields, so the two must always cover the same set of views.
 */
package com.meltara.onefox.ui.Storage.nowPrint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class LablePrintAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private LablePrintAdapter.ViewHolder target;

  /**
   * Runs when the ViewHolder constructor calls ButterKnife.bind with its row view as source.
   */
  @UiThread
  public LablePrintAdapter$ViewHolder_ViewBinding(LablePrintAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the row layout lacks the id or the view has another type, the
    // call throws, and the quoted text names the field in that error.
    target.radioCheck = Utils.findRequiredViewAsType(source, R.id.radio_check, "field 'radioCheck'", CheckBox.class);
    target.reEditCheck = Utils.findRequiredViewAsType(source, R.id.re_edit_check, "field 'reEditCheck'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCodes = Utils.findRequiredViewAsType(source, R.id.tv_codes, "field 'tvCodes'", TextView.class);
    target.tvSkuArg = Utils.findRequiredViewAsType(source, R.id.tv_sku_arg, "field 'tvSkuArg'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.btnSubtract = Utils.findRequiredViewAsType(source, R.id.btn_subtract, "field 'btnSubtract'", ImageView.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    target.reEditNumber = Utils.findRequiredViewAsType(source, R.id.re_edit_number, "field 'reEditNumber'", RelativeLayout.class);
    target.re_lable = Utils.findRequiredViewAsType(source, R.id.re_lable, "field 're_lable'", RelativeLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSkuCount = Utils.findRequiredViewAsType(source, R.id.tv_sku_count, "field 'tvSkuCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before nulling the fields, so a repeated unbind hits the null check
    // and throws instead of running twice.
    LablePrintAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the holder; numberWatcher is not touched here.
    target.radioCheck = null;
    target.reEditCheck = null;
    target.icon = null;
    target.tvName = null;
    target.tvCodes = null;
    target.tvSkuArg = null;
    target.tvUnitPrice = null;
    target.btnSubtract = null;
    target.editNumber = null;
    target.btnAdd = null;
    target.reEditNumber = null;
    target.re_lable = null;
    target.delete = null;
    target.timeLayout = null;
    target.tvTime = null;
    target.tvSkuCount = null;
  }
}
