/*
 * Connects a ProductCodesAdapter row holder to its item layout. The constructor fills the holder's
 * five widget fields from their resource ids and throws IllegalStateException if any view is
 * absent or of another type. unbind clears those fields and can run only once.
 */
package com.meltara.onefox.ui.HomePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ProductCodesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductCodesAdapter.ViewHolder target;

  @UiThread
  public ProductCodesAdapter$ViewHolder_ViewBinding(ProductCodesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvProCode = Utils.findRequiredViewAsType(source, R.id.tv_pro_code, "field 'tvProCode'", TextView.class);
    target.tvIsSald = Utils.findRequiredViewAsType(source, R.id.tv_is_sald, "field 'tvIsSald'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.liIsSald = Utils.findRequiredViewAsType(source, R.id.li_is_sald, "field 'liIsSald'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCodesAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a repeated call is reported as an error rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProCode = null;
    target.tvIsSald = null;
    target.tvOrderCode = null;
    target.time = null;
    target.liIsSald = null;
  }
}
