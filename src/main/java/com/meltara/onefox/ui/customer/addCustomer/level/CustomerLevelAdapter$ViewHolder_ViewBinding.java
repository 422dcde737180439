/*
 * Fills one CustomerLevelAdapter row holder's title, adapterLayout and layout fields from the row
 * view passed as source. Each id is required and is cast to its field's type. unbind clears the
 * three fields and throws if it is called a second time.
 */
package com.meltara.onefox.ui.customer.addCustomer.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class CustomerLevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerLevelAdapter.ViewHolder target;

  @UiThread
  public CustomerLevelAdapter$ViewHolder_ViewBinding(CustomerLevelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife.bind in the ViewHolder constructor leads here, so these fields are set before
    // onBindViewHolder first uses them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.adapterLayout = Utils.findRequiredViewAsType(source, R.id.adapterLayout, "field 'adapterLayout'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerLevelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.adapterLayout = null;
    target.layout = null;
  }
}
