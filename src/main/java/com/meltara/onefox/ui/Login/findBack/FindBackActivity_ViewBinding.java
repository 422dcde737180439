/*
 * Binds FindBackActivity's annotated fields to views in its layout and sends clicks on the back
 * area, the send-code button and the submit button to onViewClicked. Those three views are also
 * held here so unbind can detach their listeners; the other fields are only looked up.
 */
package com.meltara.onefox.ui.Login.findBack;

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

public class FindBackActivity_ViewBinding implements Unbinder {
  private FindBackActivity target;

  private View relativeBackView;
  private View btnSendVerificationView;
  private View SubmitButtonView;

  @UiThread
  public FindBackActivity_ViewBinding(FindBackActivity target) {
    // Without an explicit root, lookups use the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindBackActivity_ViewBinding(FindBackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // relactiveRegistered is only looked up and gets no listener, so taps on it reach no handler.
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send_verification, "field 'btnSendVerification' and method 'onViewClicked'");
    target.btnSendVerification = Utils.castView(view, R.id.btn_send_verification, "field 'btnSendVerification'", TextView.class);
    btnSendVerificationView = view;
    // Every listener forwards to the same onViewClicked, which tells the source apart by id, and
    // the debouncing base filters rapid repeated clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SubmitButton, "field 'SubmitButton' and method 'onViewClicked'");
    target.SubmitButton = Utils.castView(view, R.id.SubmitButton, "field 'SubmitButton'", TextView.class);
    SubmitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input fields are required too: if either id is missing from the layout, the lookup
    // throws before the activity can use them.
    target.uPhoneEmil = Utils.findRequiredViewAsType(source, R.id.u_phone_emil, "field 'uPhoneEmil'", EditText.class);
    target.uCode = Utils.findRequiredViewAsType(source, R.id.u_code, "field 'uCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindBackActivity target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.btnSendVerification = null;
    target.SubmitButton = null;
    target.uPhoneEmil = null;
    target.uCode = null;

    // Only the three clickable views were given listeners, so only they are detached. The fields
    // are nulled so the activity holds no views after release.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    btnSendVerificationView.setOnClickListener(null);
    btnSendVerificationView = null;
    SubmitButtonView.setOnClickListener(null);
    SubmitButtonView = null;
  }
}
