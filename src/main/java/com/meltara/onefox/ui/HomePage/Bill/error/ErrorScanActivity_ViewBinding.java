/*
 * Looks up views by id under a root view and assigns them to the activity's package-visible
 * fields. It keeps the back view so that its click listener can be removed later.
 */
package com.meltara.onefox.ui.HomePage.Bill.error;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

/**
 * Binds the title and list of ErrorScanActivity and its back button, and releases them in
 * unbind(), which may be called only once.
 */
public class ErrorScanActivity_ViewBinding implements Unbinder {
  private ErrorScanActivity target;

  private View relativeBackView;

  @UiThread
  public ErrorScanActivity_ViewBinding(ErrorScanActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorScanActivity_ViewBinding(final ErrorScanActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an error naming the field or method given in the description string.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
    relativeBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // finish is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorScanActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listview = null;

    // Clearing the listener drops the back view's reference to the activity.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
  }
}
