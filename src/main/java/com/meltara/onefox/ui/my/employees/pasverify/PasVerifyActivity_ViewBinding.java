/*
 * ButterKnife view binding for PasVerifyActivity. The constructor looks up every annotated view in
 * the given root and stores it in the activity's fields. It also attaches a
 * DebouncingOnClickListener to the four clickable views, forwarding their clicks to onViewClicked.
 * unbind reverses all of this and may be called only once.
 */
package com.meltara.onefox.ui.my.employees.pasverify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class PasVerifyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private PasVerifyActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View relativeBackView;
  private View lookPasView;
  private View submitButtonView;
  private View findBackView;

  @UiThread
  public PasVerifyActivity_ViewBinding(PasVerifyActivity target) {
    // The window's decor view is the search root, so the content view must be set before this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasVerifyActivity_ViewBinding(final PasVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // If the view is missing from the layout, this lookup throws rather than leaving the field
    // null; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click's
    // handling has finished, which keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.shopId = Utils.findRequiredViewAsType(source, R.id.shopId, "field 'shopId'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.userId, "field 'userId'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.txtPas = Utils.findRequiredViewAsType(source, R.id.txtPas, "field 'txtPas'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lookPas, "field 'lookPas' and method 'onViewClicked'");
    target.lookPas = Utils.castView(view, R.id.lookPas, "field 'lookPas'", ImageView.class);
    lookPasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.findBack, "field 'findBack' and method 'onViewClicked'");
    target.findBack = Utils.castView(view, R.id.findBack, "field 'findBack'", TextView.class);
    findBackView = view;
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
    PasVerifyActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.shopId = null;
    target.userId = null;
    target.imageView2 = null;
    target.txtPas = null;
    target.lookPas = null;
    target.submitButton = null;
    target.headTop = null;
    target.findBack = null;

    // Removing the anonymous listeners, which capture the activity, leaves the view tree with no
    // reference to it.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    lookPasView.setOnClickListener(null);
    lookPasView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    findBackView.setOnClickListener(null);
    findBackView = null;
  }
}
