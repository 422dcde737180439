/*
 * Binds the five view fields of a ClothColorAdapter.ViewHolder to children of an inflated
 * item_cloth_type row, and clears them again. The constructor looks up each view by resource id
 * with Utils.findRequiredViewAsType, which throws if a view with that id is missing from the row.
 * unbind nulls the fields and the stored target, so it can run only once per binding.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_color;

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

public class ClothColorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClothColorAdapter.ViewHolder target;

  @UiThread
  public ClothColorAdapter$ViewHolder_ViewBinding(ClothColorAdapter.ViewHolder target,
      View source) {
    // Kept so unbind can find the same holder whose fields were filled below.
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
    ClothColorAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, because the next line clears it; a second call
    // therefore fails here and does not silently pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseImageLay = null;
    target.listLay = null;
    target.title = null;
    target.chooseImage = null;
    target.mRecyList = null;
  }
}
