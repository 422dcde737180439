/*
 * Connects the three view fields of an AddRimPhotoAdapter.ViewHolder to the views of an inflated
 * photo item and clears them again in unbind, which may run only once.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class AddRimPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddRimPhotoAdapter.ViewHolder target;

  @UiThread
  public AddRimPhotoAdapter$ViewHolder_ViewBinding(AddRimPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These lookups are required: a missing id or a view of another type ends in an exception that
    // names the field.
    target.imager = Utils.findRequiredViewAsType(source, R.id.imager, "field 'imager'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRimPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail at the null check above.
    this.target = null;

    target.imager = null;
    target.layout = null;
    target.delete = null;
  }
}
