/*
 * Fills the five view fields of a SeachCustomerAdapter row holder from that row's view, and clears
 * them again in unbind. Each lookup fails if the id is missing or the view has a different type.
 * Because the first unbind nulls the target, a second call throws IllegalStateException.
 */
package com.meltara.onefox.ui.customer.SeachCustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class SeachCustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeachCustomerAdapter.ViewHolder target;

  @UiThread
  public SeachCustomerAdapter$ViewHolder_ViewBinding(SeachCustomerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // source is the row view given to the holder's constructor, so every lookup searches that one
    // row.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.userLevel, "field 'userLevel'", ImageView.class);
    target.userIntegral = Utils.findRequiredViewAsType(source, R.id.userIntegral, "field 'userIntegral'", TextView.class);
    target.itemClick = Utils.findRequiredViewAsType(source, R.id.itemClick, "field 'itemClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeachCustomerAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.userName = null;
    target.userLevel = null;
    target.userIntegral = null;
    target.itemClick = null;
  }
}
