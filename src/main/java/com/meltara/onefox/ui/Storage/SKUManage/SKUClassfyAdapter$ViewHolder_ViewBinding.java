/*
 * Connects an SKUClassfyAdapter.ViewHolder to the views of one row and releases them in unbind.
 * The constructor runs from ButterKnife.bind inside the holder's constructor. That happens before
 * the holder reads itemLine's layout size, so itemLine is already set when it is read.
 */
package com.meltara.onefox.ui.Storage.SKUManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class SKUClassfyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SKUClassfyAdapter.ViewHolder target;

  @UiThread
  public SKUClassfyAdapter$ViewHolder_ViewBinding(SKUClassfyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing under source or the view
    // has a different class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.adapterLayout = Utils.findRequiredViewAsType(source, R.id.adapterLayout, "field 'adapterLayout'", RelativeLayout.class);
    target.itemLine = Utils.findRequiredViewAsType(source, R.id.itemLine, "field 'itemLine'", TextView.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottomLine, "field 'bottomLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SKUClassfyAdapter.ViewHolder target = this.target;
    // This throws on a repeated unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.layout = null;
    target.adapterLayout = null;
    target.itemLine = null;
    target.bottomLine = null;
  }
}
