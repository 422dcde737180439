/*
 * Binds the layout, recLayout, title and tvColor fields of a ClothColorDetailAdapter.ViewHolder to
 * views found by id in an item_choice_color cell. findRequiredViewAsType throws if an id is
 * missing. unbind clears those fields and the stored target.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_color;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ClothColorDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClothColorDetailAdapter.ViewHolder target;

  @UiThread
  public ClothColorDetailAdapter$ViewHolder_ViewBinding(ClothColorDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.recLayout = Utils.findRequiredViewAsType(source, R.id.recLayout, "field 'recLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothColorDetailAdapter.ViewHolder target = this.target;
    // unbind clears target on its first call, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.recLayout = null;
    target.title = null;
    target.tvColor = null;
  }
}
