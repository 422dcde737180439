/*
 * Binds the layout and title fields of a ClothTypeDetailAdapter.ViewHolder to the views with those
 * ids under the given root, and clears them on unbind.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ClothTypeDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClothTypeDetailAdapter.ViewHolder target;

  @UiThread
  public ClothTypeDetailAdapter$ViewHolder_ViewBinding(ClothTypeDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if either view is missing or of another class.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothTypeDetailAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.title = null;
  }
}
