/*
 * Connects AboutAppActivity's bound fields and click handlers to the views in its layout, and
 * undoes both on unbind. The one-argument constructor searches the window's decor view and
 * delegates to the two-argument one, which does the work. Three views send their clicks to
 * onViewClicked. Each of those views is also kept in its own field so that unbind can detach its
 * listener.
 */
package com.meltara.onefox.ui.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  /**
   * Kept apart from target.relativeBack because unbind clears the target's fields first and still
   * needs this view to remove its listener.
   */
  private View relativeBackView;

  private View upDataLogView;

  private View upDataAppView;

  @UiThread
  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content set by
    // setContentView are found; that call must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.shopIamge = Utils.findRequiredViewAsType(source, R.id.shopIamge, "field 'shopIamge'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Found as a plain View first, so the same object can take the click listener and then be cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // The debouncing listener drops repeat taps that arrive before the previous one is dispatched,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.upDataTitle = Utils.findRequiredViewAsType(source, R.id.upDataTitle, "field 'upDataTitle'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.aboutAppVersion = Utils.findRequiredViewAsType(source, R.id.aboutAppVersion, "field 'aboutAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upDataLog, "field 'upDataLog' and method 'onViewClicked'");
    target.upDataLog = Utils.castView(view, R.id.upDataLog, "field 'upDataLog'", RelativeLayout.class);
    upDataLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upDataApp, "field 'upDataApp' and method 'onViewClicked'");
    target.upDataApp = Utils.castView(view, R.id.upDataApp, "field 'upDataApp'", RelativeLayout.class);
    upDataAppView = view;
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
    AboutAppActivity target = this.target;
    // Calling unbind twice throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.shopIamge = null;
    target.titleLayout = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.upDataTitle = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.aboutAppVersion = null;
    target.upDataLog = null;
    target.upDataApp = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    upDataLogView.setOnClickListener(null);
    upDataLogView = null;
    upDataAppView.setOnClickListener(null);
    upDataAppView = null;
  }
}
