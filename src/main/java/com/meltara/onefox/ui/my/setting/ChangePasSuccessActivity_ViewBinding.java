/*
 * Attaches a debounced click listener to the loginButton view that calls the activity's
 * no-argument onViewClicked, and removes it on unbind. No fields of the activity are bound, so
 * unbind only clears the target and the stored button.
 */
package com.meltara.onefox.ui.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ChangePasSuccessActivity_ViewBinding implements Unbinder {
  private ChangePasSuccessActivity target;

  private View loginButtonView;

  @UiThread
  public ChangePasSuccessActivity_ViewBinding(ChangePasSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasSuccessActivity_ViewBinding(final ChangePasSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as required, so binding a layout without loginButton fails at once.
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onViewClicked'");
    loginButtonView = view;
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
    // A second call throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
