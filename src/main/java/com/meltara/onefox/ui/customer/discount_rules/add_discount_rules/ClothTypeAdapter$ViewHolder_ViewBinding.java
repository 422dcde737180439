/*
 * Connects a ClothTypeAdapter.ViewHolder to the views of one inflated row and later releases them.
 * The constructor fills the holder's five view fields from the row, and unbind clears them, so
 * unbind must follow construction exactly once.
 */
package com.meltara.onefox.ui.customer.discount_rules.add_discount_rules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ClothTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClothTypeAdapter.ViewHolder target;

  @UiThread
  public ClothTypeAdapter$ViewHolder_ViewBinding(ClothTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails when the row has no view with that id or the view is of another type, so
    // the row layout must contain all five.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.adapterLayout = Utils.findRequiredViewAsType(source, R.id.adapterLayout, "field 'adapterLayout'", RelativeLayout.class);
    target.itemLine = Utils.findRequiredViewAsType(source, R.id.itemLine, "field 'itemLine'", TextView.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottomLine, "field 'bottomLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothTypeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.layout = null;
    target.adapterLayout = null;
    target.itemLine = null;
    target.bottomLine = null;
  }
}
