/*
 * Binds the eight view fields of one discount-rule list row by looking each id up in the row view
 * and casting it. unbind nulls those fields again. No listeners are set here, because the adapter
 * attaches them on every bind.
 */
package com.meltara.onefox.ui.customer.discount_rules.add_discount_rules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class AddDiscountRulesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddDiscountRulesAdapter.ViewHolder target;

  @UiThread
  public AddDiscountRulesAdapter$ViewHolder_ViewBinding(AddDiscountRulesAdapter.ViewHolder target,
      View source) {
    // The target is stored so unbind can clear its fields. A null target marks the bindings as
    // already cleared.
    this.target = target;

    target.proImager = Utils.findRequiredViewAsType(source, R.id.proImager, "field 'proImager'", ImageView.class);
    target.proTitle = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'proTitle'", TextView.class);
    target.proNowPrice = Utils.findRequiredViewAsType(source, R.id.pro_now_price, "field 'proNowPrice'", TextView.class);
    target.proNum = Utils.findRequiredViewAsType(source, R.id.pro_num, "field 'proNum'", TextView.class);
    target.proDetail = Utils.findRequiredViewAsType(source, R.id.pro_detail, "field 'proDetail'", TextView.class);
    target.lookSUk = Utils.findRequiredViewAsType(source, R.id.lookSUk, "field 'lookSUk'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDiscountRulesAdapter.ViewHolder target = this.target;
    // Unbinding twice throws rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proImager = null;
    target.proTitle = null;
    target.proNowPrice = null;
    target.proNum = null;
    target.proDetail = null;
    target.lookSUk = null;
    target.code = null;
    target.itemLayout = null;
  }
}
