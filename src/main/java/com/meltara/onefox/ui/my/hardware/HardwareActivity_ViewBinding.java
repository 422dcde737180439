/*
 * Connects HardwareActivity's title field and its three clickable rows to views found under a root
 * view, and detaches them in unbind. Each clickable view is kept in its own field so unbind can
 * later clear its listener. All three listeners forward to the single onViewClicked, which tells
 * them apart by view id.
 */
package com.meltara.onefox.ui.my.hardware;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class HardwareActivity_ViewBinding implements Unbinder {
  private HardwareActivity target;

  private View view2131296909;

  private View view2131296263;

  private View view2131296336;

  @UiThread
  public HardwareActivity_ViewBinding(HardwareActivity target) {
    // Uses the window's decor view as the root, so the whole activity content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HardwareActivity_ViewBinding(final HardwareActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the failure reported when the id is
    // missing from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
    view2131296909 = view;
    // A debouncing listener ignores a click that arrives right after another, so a quick double
    // tap cannot start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.RFIDLayout, "method 'onViewClicked'");
    view2131296263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bluetoothLayout, "method 'onViewClicked'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HardwareActivity target = this.target;
    // The nulled target marks the bindings as cleared, so unbind works exactly once and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
