/*
 * Butter Knife binding for a chat row holder. The constructor finds the time, reply and ask
 * TextViews in the inflated row and stores them in the holder, and unbind sets them back to null.
 * A second unbind throws IllegalStateException, because the first one nulls target before clearing
 * the fields.
 */
package com.meltara.onefox.ui.my.customerService.asksevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class AskServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AskServiceAdapter.ViewHolder target;

  @UiThread
  public AskServiceAdapter$ViewHolder_ViewBinding(AskServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or the view is not a TextView.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.replyText = Utils.findRequiredViewAsType(source, R.id.replyText, "field 'replyText'", TextView.class);
    target.askText = Utils.findRequiredViewAsType(source, R.id.askText, "field 'askText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.replyText = null;
    target.askText = null;
  }
}
