/*
 * Connects the three view fields of a SizeAdapter.ViewHolder to the views inside its item layout,
 * and later clears them. The constructor looks up each view by id in the given source view and
 * casts it to the field's type. unbind nulls the same fields and may run only once for each
 * binding.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.size;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class SizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SizeAdapter.ViewHolder target;

  @UiThread
  public SizeAdapter$ViewHolder_ViewBinding(SizeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addType = Utils.findRequiredViewAsType(source, R.id.addType, "field 'addType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SizeAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.title = null;
    target.addType = null;
  }
}
