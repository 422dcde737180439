/*
 * Binds AccountActivity's three text fields and sends clicks on the back and change-password views
 * to onViewClicked. unbind clears the fields and detaches both listeners.
 */
package com.meltara.onefox.ui.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View relativeBackView;

  private View changePasView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.shopId = Utils.findRequiredViewAsType(source, R.id.shopId, "field 'shopId'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.userId, "field 'userId'", TextView.class);
    // These two views have no field in the activity, so this binding keeps them only to attach
    // their listeners and later remove them.
    view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
    relativeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ChangePas, "method 'onViewClicked'");
    changePasView = view;
    // Debounced like the back view, so a quick double tap opens the password screen only once.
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
    AccountActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.shopId = null;
    target.userId = null;

    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    changePasView.setOnClickListener(null);
    changePasView = null;
  }
}
