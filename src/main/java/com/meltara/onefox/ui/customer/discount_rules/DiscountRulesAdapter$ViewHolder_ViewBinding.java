/*
 * Binds the thirteen child views of one discount rule list row into its ViewHolder's fields by id.
 * unbind clears them all once and throws on a second call. No click listeners are set here; the
 * adapter attaches those each time it binds data.
 */
package com.meltara.onefox.ui.customer.discount_rules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class DiscountRulesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is what makes a repeated unbind
   * detectable.
   */
  private DiscountRulesAdapter.ViewHolder target;

  @UiThread
  public DiscountRulesAdapter$ViewHolder_ViewBinding(DiscountRulesAdapter.ViewHolder target,
      View source) {
    // source is the row's inflated root, and ids are searched only under it, so each holder gets
    // its own row's views and not another row's.
    this.target = target;

    // An id missing from the row layout, or a view of another class, fails here with an exception
    // naming the field. Renaming or retyping a view in the item layout therefore needs the same
    // change here.
    target.chooseImage = Utils.findRequiredViewAsType(source, R.id.chooseImage, "field 'chooseImage'", ImageView.class);
    target.proImager = Utils.findRequiredViewAsType(source, R.id.proImager, "field 'proImager'", ImageView.class);
    target.pro_title = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'pro_title'", TextView.class);
    target.pro_now_price = Utils.findRequiredViewAsType(source, R.id.pro_now_price, "field 'pro_now_price'", TextView.class);
    target.rulesTime = Utils.findRequiredViewAsType(source, R.id.rulesTime, "field 'rulesTime'", TextView.class);
    target.pro_num = Utils.findRequiredViewAsType(source, R.id.pro_num, "field 'pro_num'", TextView.class);
    target.pro_detail = Utils.findRequiredViewAsType(source, R.id.pro_detail, "field 'pro_detail'", TextView.class);
    target.pro_original_price = Utils.findRequiredViewAsType(source, R.id.pro_original_price, "field 'pro_original_price'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    target.chooseLayout = Utils.findRequiredViewAsType(source, R.id.chooseLayout, "field 'chooseLayout'", RelativeLayout.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a repeated unbind throw instead of nulling the fields
    // twice.
    DiscountRulesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseImage = null;
    target.proImager = null;
    target.pro_title = null;
    target.pro_now_price = null;
    target.rulesTime = null;
    target.pro_num = null;
    target.pro_detail = null;
    target.pro_original_price = null;
    target.delete = null;
    target.code = null;
    target.itemLayout = null;
    target.chooseLayout = null;
    target.detailLayout = null;
  }
}
