/*
 * Connects the relativeBack view of a ScanActivity to its onViewClicked method and removes that
 * link on unbind. The one-argument constructor finds the view in the activity's window decor view.
 * unbind may run only once: it clears the target and the listener, and a second call throws.
 */
package com.meltara.onefox.ui.PayScanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View relativeBackView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
    relativeBackView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a fast
    // double tap calls onViewClicked once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
  }
}
