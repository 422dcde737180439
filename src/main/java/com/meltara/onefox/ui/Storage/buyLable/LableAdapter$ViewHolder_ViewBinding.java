/*
 * Connects each widget field of the adapter's row holder to a view in the inflated row, and later
 * drops those links. The constructor fills all eighteen fields from source in one pass, and unbind
 * reverses it. Both work on the holder kept in target, which stays set from construction until the
 * first unbind, so unbind can run only once per binding.
 */
package com.meltara.onefox.ui.Storage.buyLable;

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

public class LableAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared by unbind, so a null here means
   * the bindings were already released.
   */
  private LableAdapter.ViewHolder target;

  /**
   * The annotation marks this for the UI thread, since it reads the row's view tree starting at
   * source.
   */
  @UiThread
  public LableAdapter$ViewHolder_ViewBinding(LableAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given widget class.
    // Utils.findRequiredViewAsType throws when the id is absent or the view has another type, and
    // the quoted text names the field in that error.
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
    target.re_item = Utils.findRequiredViewAsType(source, R.id.re_item, "field 're_item'", RelativeLayout.class);
    target.icon_lay = Utils.findRequiredViewAsType(source, R.id.icon_lay, "field 'icon_lay'", RelativeLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    // The field Price maps to the id _price, which the adapter uses as the struck-through original
    // price.
    target.Price = Utils.findRequiredViewAsType(source, R.id._price, "field 'Price'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSkuCount = Utils.findRequiredViewAsType(source, R.id.tv_sku_count, "field 'tvSkuCount'", TextView.class);
  }

  /**
   * Reads target into a local before clearing the field, so the nulling below still has the holder
   * to work on.
   */
  @Override
  @CallSuper
  public void unbind() {
    LableAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every widget reference lets the row's views be collected while the holder object
    // itself lives on.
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
    target.re_item = null;
    target.icon_lay = null;
    target.delete = null;
    target.Price = null;
    target.timeLayout = null;
    target.tvTime = null;
    target.tvSkuCount = null;
  }
}
