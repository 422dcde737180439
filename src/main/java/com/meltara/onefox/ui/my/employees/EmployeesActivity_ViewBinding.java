/*
 * Binds EmployeesActivity's annotated view fields to views from a given view tree. Clicks on the
 * back and add buttons are forwarded to onViewClicked. Each field is looked up by resource id and
 * checked against its declared type, and lookup fails if a required view is missing or has the
 * wrong class. unbind reverses this once: it nulls the activity's fields and removes the two click
 * listeners.
 */
package com.meltara.onefox.ui.my.employees;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class EmployeesActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  private EmployeesActivity target;
  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View relativeBackView;
  private View relactiveRegisteredView;

  @UiThread
  public EmployeesActivity_ViewBinding(EmployeesActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeesActivity_ViewBinding(final EmployeesActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Views that are both a field and a click source are found first and cast second, so the same
    // View can also receive the listener; the quoted text names the field and method in any
    // failure message.
    View view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // The debouncing listener drops rapid repeated taps before forwarding one to onViewClicked,
    // which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Same pattern as the back button: this view is both a field and a click source routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    relactiveRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are plain fields with no listeners; each is cast to its declared type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.SubmitButton = Utils.findRequiredViewAsType(source, R.id.SubmitButton, "field 'SubmitButton'", TextView.class);
    target.shopIamge = Utils.findRequiredViewAsType(source, R.id.shopIamge, "field 'shopIamge'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeesActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.listview = null;
    target.SubmitButton = null;
    target.shopIamge = null;
    target.titleLayout = null;
    target.headTop = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that refer to
    // the activity.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
  }
}
