/*
 * Connects SetNewPassWordActivity's annotated fields to views in its layout and routes clicks on
 * three of them to onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type. It also keeps the three clickable views so that unbind can later clear their
 * listeners along with every field. unbind may run only once; a second call throws.
 */
package com.meltara.onefox.ui.Login.findBack.setNewPassWord;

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

public class SetNewPassWordActivity_ViewBinding implements Unbinder {
  private SetNewPassWordActivity target;

  private View relativeBackView;
  private View lookPasNewView;
  private View submitButtonView;

  @UiThread
  public SetNewPassWordActivity_ViewBinding(SetNewPassWordActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPassWordActivity_ViewBinding(final SetNewPassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable task runs on the main
    // thread, so near-simultaneous taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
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
    view = Utils.findRequiredView(source, R.id.SubmitButton, "field 'SubmitButton' and method 'onViewClicked'");
    target.SubmitButton = Utils.castView(view, R.id.SubmitButton, "field 'SubmitButton'", TextView.class);
    submitButtonView = view;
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
    SetNewPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the exception above instead of clearing
    // the fields again.
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.newPsw = null;
    target.lookPasNew = null;
    target.SubmitButton = null;

    // Listeners are removed through the stored views, because the activity's fields have already
    // been set to null.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    lookPasNewView.setOnClickListener(null);
    lookPasNewView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
