/*
 * Assigns a StorageStatisticsAdapter.ViewHolder's five view fields from its item view by id, and
 * clears them on unbind. No click listeners are set here; the adapter attaches the row's click
 * handler to layout each time it binds.
 */
package com.meltara.onefox.ui.Storage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class StorageStatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StorageStatisticsAdapter.ViewHolder target;

  @UiThread
  public StorageStatisticsAdapter$ViewHolder_ViewBinding(StorageStatisticsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgAll = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'imgAll'", ImageView.class);
    target.tvAllTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_title, "field 'tvAllTitle'", TextView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    target.reAll = Utils.findRequiredViewAsType(source, R.id.re_all, "field 'reAll'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageStatisticsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAll = null;
    target.tvAllTitle = null;
    target.tvAllCount = null;
    target.reAll = null;
    target.layout = null;
  }
}
