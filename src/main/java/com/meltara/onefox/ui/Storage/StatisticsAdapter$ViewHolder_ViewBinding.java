/*
 * Binds the four view fields of a StatisticsAdapter.ViewHolder to the views with those ids under
 * the given root, and clears them again on unbind.
 */
package com.meltara.onefox.ui.Storage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class StatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatisticsAdapter.ViewHolder target;

  @UiThread
  public StatisticsAdapter$ViewHolder_ViewBinding(StatisticsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // naming the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.adapterLayout = Utils.findRequiredViewAsType(source, R.id.adapterLayout, "field 'adapterLayout'", RelativeLayout.class);
    target.itemLine = Utils.findRequiredViewAsType(source, R.id.itemLine, "field 'itemLine'", TextView.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottomLine, "field 'bottomLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.adapterLayout = null;
    target.itemLine = null;
    target.bottomLine = null;
  }
}
