/*
 * Fills the seven view fields of CustomerAdapter.ViewHolder from one inflated item row, each
 * looked up by id and checked against its type. unbind nulls them again so the holder stops
 * referencing those views. No listeners are set here; the item click is attached in
 * onBindViewHolder.
 */
package com.meltara.onefox.ui.customer;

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

public class CustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerAdapter.ViewHolder target;

  @UiThread
  public CustomerAdapter$ViewHolder_ViewBinding(CustomerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.userLevel, "field 'userLevel'", ImageView.class);
    target.userIntegral = Utils.findRequiredViewAsType(source, R.id.userIntegral, "field 'userIntegral'", TextView.class);
    target.catalog = Utils.findRequiredViewAsType(source, R.id.catalog, "field 'catalog'", TextView.class);
    target.itemClick = Utils.findRequiredViewAsType(source, R.id.itemClick, "field 'itemClick'", LinearLayout.class);
    target.cataLogLayout = Utils.findRequiredViewAsType(source, R.id.cataLogLayout, "field 'cataLogLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing the field first means a repeat unbind hits the
    // IllegalStateException.
    CustomerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.userName = null;
    target.userLevel = null;
    target.userIntegral = null;
    target.catalog = null;
    target.itemClick = null;
    target.cataLogLayout = null;
  }
}
