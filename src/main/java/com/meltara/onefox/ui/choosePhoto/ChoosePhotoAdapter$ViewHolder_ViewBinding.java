/*
 * Fills the photo view imager and the mark tagNum of a ChoosePhotoAdapter.ViewHolder from an item
 * view, and throws if either id is missing or names a view of the wrong type. unbind clears the
 * target first and then nulls both fields, so a second call throws.
 */
package com.meltara.onefox.ui.choosePhoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ChoosePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoosePhotoAdapter.ViewHolder target;

  @UiThread
  public ChoosePhotoAdapter$ViewHolder_ViewBinding(ChoosePhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imager = Utils.findRequiredViewAsType(source, R.id.imager, "field 'imager'", ImageView.class);
    target.tagNum = Utils.findRequiredViewAsType(source, R.id.tagNum, "field 'tagNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imager = null;
    target.tagNum = null;
  }
}
