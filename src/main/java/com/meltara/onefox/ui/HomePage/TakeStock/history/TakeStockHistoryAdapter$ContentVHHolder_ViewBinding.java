/*
 * Binds the six views of one stock-take row to a TakeStockHistoryAdapter.ContentVHHolder and
 * clears them again in unbind().
 */
package com.meltara.onefox.ui.HomePage.TakeStock.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

/**
 * Unlike the activity binding it attaches no listeners, because the adapter sets the click
 * handlers itself on each bind; a second unbind() throws IllegalStateException.
 */
public class TakeStockHistoryAdapter$ContentVHHolder_ViewBinding implements Unbinder {
  private TakeStockHistoryAdapter.ContentVHHolder target;

  @UiThread
  public TakeStockHistoryAdapter$ContentVHHolder_ViewBinding(TakeStockHistoryAdapter.ContentVHHolder target, View source) {
    this.target = target;

    // The source is the row's inflated item_adapter_content view; each lookup throws if that
    // layout lacks the id or holds another view type.
    target.fileCode = Utils.findRequiredViewAsType(source, R.id.file_code, "field 'fileCode'", TextView.class);
    target.fileTime = Utils.findRequiredViewAsType(source, R.id.file_time, "field 'fileTime'", TextView.class);
    target.coftNum = Utils.findRequiredViewAsType(source, R.id.coft_num, "field 'coftNum'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeStockHistoryAdapter.ContentVHHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the null check.
    this.target = null;

    target.fileCode = null;
    target.fileTime = null;
    target.coftNum = null;
    target.back = null;
    target.itemLayout = null;
    target.delete = null;
  }
}
