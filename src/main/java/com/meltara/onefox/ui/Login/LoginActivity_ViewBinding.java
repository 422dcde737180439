/*
 * Connects LoginActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id and assigns it to its activity field. It fails if a
 * required view is missing or has the wrong type. Clickable views get a debouncing listener that
 * forwards to onViewClicked. unbind reverses this by clearing the fields and listeners and
 * dropping the target, and a second unbind throws.
 */
package com.meltara.onefox.ui.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listeners; foxCoatLog has no activity field and is
   * held only here.
   */
  private View lookPasClick;
  private View loginButtonClick;
  private View findBackClick;
  private View shopClauseClick;
  private View foxCoatLogClick;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_Name, "field 'shopName'", TextView.class);
    target.txtshopId = Utils.findRequiredViewAsType(source, R.id.txtshopId, "field 'txtshopId'", EditText.class);
    target.useAccout = Utils.findRequiredViewAsType(source, R.id.useAccout, "field 'useAccout'", EditText.class);
    target.txtPas = Utils.findRequiredViewAsType(source, R.id.txtPas, "field 'txtPas'", EditText.class);
    // The description string goes into the error message when the view is missing or cannot be
    // cast.
    view = Utils.findRequiredView(source, R.id.lookPas, "field 'lookPas' and method 'onViewClicked'");
    target.lookPas = Utils.castView(view, R.id.lookPas, "field 'lookPas'", ImageView.class);
    lookPasClick = view;
    // The debouncing listener ignores a further click that arrives before the first has been
    // handled, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findBack, "field 'findBack' and method 'onViewClicked'");
    target.findBack = Utils.castView(view, R.id.findBack, "field 'findBack'", TextView.class);
    findBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopClause, "field 'shopClause' and method 'onViewClicked'");
    target.shopClause = Utils.castView(view, R.id.shopClause, "field 'shopClause'", TextView.class);
    shopClauseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here, because the activity declares no field for this id.
    view = Utils.findRequiredView(source, R.id.foxCoatLog, "method 'onViewClicked'");
    foxCoatLogClick = view;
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
    LoginActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginText = null;
    target.shopName = null;
    target.txtshopId = null;
    target.useAccout = null;
    target.txtPas = null;
    target.lookPas = null;
    target.loginButton = null;
    target.findBack = null;
    target.shopClause = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    lookPasClick.setOnClickListener(null);
    lookPasClick = null;
    loginButtonClick.setOnClickListener(null);
    loginButtonClick = null;
    findBackClick.setOnClickListener(null);
    findBackClick = null;
    shopClauseClick.setOnClickListener(null);
    shopClauseClick = null;
    foxCoatLogClick.setOnClickListener(null);
    foxCoatLogClick = null;
  }
}
