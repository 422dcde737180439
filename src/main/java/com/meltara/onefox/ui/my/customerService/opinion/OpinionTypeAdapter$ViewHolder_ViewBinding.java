/*
 * Butter Knife binding for a feedback-type cell. The constructor finds the title TextView in the
 * inflated cell and stores it in the holder, and unbind sets it back to null. A second unbind
 * throws IllegalStateException, because the first call has already cleared target.
 */
package com.meltara.onefox.ui.my.customerService.opinion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class OpinionTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpinionTypeAdapter.ViewHolder target;

  @UiThread
  public OpinionTypeAdapter$ViewHolder_ViewBinding(OpinionTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
