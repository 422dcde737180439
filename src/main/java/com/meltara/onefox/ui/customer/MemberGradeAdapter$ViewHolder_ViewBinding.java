/*
 * Binds the five view fields of MemberGradeAdapter.ViewHolder from one item view and clears them
 * on unbind. It sets no click listeners; the adapter attaches those itself in onBindViewHolder.
 */
package com.meltara.onefox.ui.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class MemberGradeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberGradeAdapter.ViewHolder target;

  @UiThread
  public MemberGradeAdapter$ViewHolder_ViewBinding(MemberGradeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or has another type, so a bad
    // layout fails when the holder is built.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.adapterLayout = Utils.findRequiredViewAsType(source, R.id.adapterLayout, "field 'adapterLayout'", RelativeLayout.class);
    target.itemLine = Utils.findRequiredViewAsType(source, R.id.itemLine, "field 'itemLine'", TextView.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottomLine, "field 'bottomLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGradeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the holder's lineWidth and lineHeight are left as they
    // are.
    target.title = null;
    target.layout = null;
    target.adapterLayout = null;
    target.itemLine = null;
    target.bottomLine = null;
  }
}
