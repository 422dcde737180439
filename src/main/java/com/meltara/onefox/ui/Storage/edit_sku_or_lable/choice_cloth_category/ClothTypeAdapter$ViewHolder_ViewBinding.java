/*
 * Wires the five view fields of ClothTypeAdapter.ViewHolder to views inside the given item view,
 * and nulls them again in unbind. Each lookup is required and typed, so a missing id or a view of
 * another class fails during construction rather than later in onBindViewHolder.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ClothTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value means the bindings are already cleared.
   */
  private ClothTypeAdapter.ViewHolder target;

  @UiThread
  public ClothTypeAdapter$ViewHolder_ViewBinding(ClothTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.chooseImageLay = Utils.findRequiredViewAsType(source, R.id.chooseImageLay, "field 'chooseImageLay'", RelativeLayout.class);
    target.listLay = Utils.findRequiredViewAsType(source, R.id.listLay, "field 'listLay'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.chooseImage = Utils.findRequiredViewAsType(source, R.id.chooseImage, "field 'chooseImage'", ImageView.class);
    target.mRecyList = Utils.findRequiredViewAsType(source, R.id.mRecyList, "field 'mRecyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothTypeAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseImageLay = null;
    target.listLay = null;
    target.title = null;
    target.chooseImage = null;
    target.mRecyList = null;
  }
}
