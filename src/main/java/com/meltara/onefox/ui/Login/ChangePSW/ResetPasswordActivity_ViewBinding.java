/*
 * Wires ResetPasswordActivity's annotated fields to views in its layout and routes clicks on the
 * five clickable views to onViewClicked. The constructor looks up every view by id and casts it to
 * the field's type. Each clickable view is also kept in a field of its own so unbind can later
 * detach its listener. unbind reverses all of this and may run only once per binding, and the
 * activity's fields hold no views before the constructor runs or after unbind.
 */
package com.meltara.onefox.ui.Login.ChangePSW;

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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View relativeBackView;
  private View relactiveRegisteredView;
  private View lookPasNewView;
  private View lookPasAgainView;
  private View SubmitButtonView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // With no root given, lookups search the whole window through its decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type, so the field is never silently left null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Clickable views are first found as a plain View so the same object can be cast into the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to
    // onViewClicked, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    relactiveRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPsw = Utils.findRequiredViewAsType(source, R.id.new_psw, "field 'newPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lookPas_new, "field 'lookPasNew' and method 'onViewClicked'");
    target.lookPasNew = Utils.castView(view, R.id.lookPas_new, "field 'lookPasNew'", ImageView.class);
    lookPasNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPswAgain = Utils.findRequiredViewAsType(source, R.id.new_psw_again, "field 'newPswAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lookPas_again, "field 'lookPasAgain' and method 'onViewClicked'");
    target.lookPasAgain = Utils.castView(view, R.id.lookPas_again, "field 'lookPasAgain'", ImageView.class);
    lookPasAgainView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // target is cleared before anything else, so a second call throws here rather than reaching
    // the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and removing the listeners drops the references between the
    // views and the activity once the binding is released.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.newPsw = null;
    target.lookPasNew = null;
    target.newPswAgain = null;
    target.lookPasAgain = null;
    target.SubmitButton = null;

    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
    lookPasNewView.setOnClickListener(null);
    lookPasNewView = null;
    lookPasAgainView.setOnClickListener(null);
    lookPasAgainView = null;
    SubmitButtonView.setOnClickListener(null);
    SubmitButtonView = null;
  }
}
