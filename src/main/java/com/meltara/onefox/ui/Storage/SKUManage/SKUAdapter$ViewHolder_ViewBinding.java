/*
 * Connects an SKUAdapter.ViewHolder to the views of one row and later releases them. The
 * constructor is reached through ButterKnife.bind(this, itemView) in the holder's constructor. It
 * assigns each field from the row view found by id. unbind nulls the same fields. Adding a
 * @BindView field to the holder, or an id to the layout, requires matching lines in both places
 * here.
 */
package com.meltara.onefox.ui.Storage.SKUManage;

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

public class SKUAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. When unbind sets it to null, the binding is finished.
   */
  private SKUAdapter.ViewHolder target;

  @UiThread
  public SKUAdapter$ViewHolder_ViewBinding(SKUAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another class, using
    // the quoted field name in the message. So a mismatch between layout and holder shows up when
    // the holder is created. Price is looked up under the id _price.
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
    target.reLable = Utils.findRequiredViewAsType(source, R.id.re_lable, "field 'reLable'", RelativeLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.Price = Utils.findRequiredViewAsType(source, R.id._price, "field 'Price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SKUAdapter.ViewHolder target = this.target;
    // This throws on a second call to unbind, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is cleared, so the holder stops referencing the row's views.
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
    target.reLable = null;
    target.delete = null;
    target.Price = null;
  }
}
