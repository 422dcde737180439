/*
 * Connects a StyleAdapter row holder's two image fields to the row layout and clears them again on
 * unbind. Lookups throw if either id is missing or has the wrong type. A second unbind call throws
 * because the first one clears the target.
 */
package com.meltara.onefox.ui.Storage.buyLable.chooseStyle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class StyleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StyleAdapter.ViewHolder target;

  @UiThread
  public StyleAdapter$ViewHolder_ViewBinding(StyleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.Image = Utils.findRequiredViewAsType(source, R.id.Image, "field 'Image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StyleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.Image = null;
  }
}
