/*
 * Butter Knife binding for the help-list row holder. The constructor looks up the row's layout and
 * title views in the inflated row and stores them in the holder, and unbind clears them again.
 * Unbind works only once, because it nulls target before clearing the fields.
 */
package com.meltara.onefox.ui.my.customerService;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class CustomerServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerServiceAdapter.ViewHolder target;

  @UiThread
  public CustomerServiceAdapter$ViewHolder_ViewBinding(CustomerServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks that id or the view has another type.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the check above.
    this.target = null;

    target.itemLayout = null;
    target.title = null;
  }
}
