/*
 * Fills MainActivity's four radio button fields by view id and clears them again on unbind.
 * Constructing it with only the activity searches the window's decor view. Each lookup fails if
 * the id is absent or if the view found is not a RadioButton.
 */
package com.meltara.onefox.ui.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.btnHomePage = Utils.findRequiredViewAsType(source, R.id.btn_homePage, "field 'btnHomePage'", RadioButton.class);
    target.btnDhamma = Utils.findRequiredViewAsType(source, R.id.btn_dhamma, "field 'btnDhamma'", RadioButton.class);
    target.btnMy = Utils.findRequiredViewAsType(source, R.id.btn_my, "field 'btnMy'", RadioButton.class);
    target.btnClient = Utils.findRequiredViewAsType(source, R.id.btn_client, "field 'btnClient'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second call to unbind finds it null and throws.
    this.target = null;

    target.btnHomePage = null;
    target.btnDhamma = null;
    target.btnMy = null;
    target.btnClient = null;
  }
}
