/*
 * Connects the activity's annotated fields and click handler to its layout views. The constructor
 * looks up each view and fails if a required one is missing. It routes clicks on the four field
 * views and on the back, image and save areas to onViewClicked through debouncing listeners, and
 * keeps each such view in a field so unbind can detach it. unbind can run only once: it clears the
 * target's view fields and the listeners, and a second call throws.
 */
package com.meltara.onefox.ui.customer.addCustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class AddCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private AddCustomerActivity target;

  private View view2131296541;

  private View view2131296536;

  private View view2131296542;

  private View view2131296535;

  private View view2131296909;

  private View view2131296454;

  private View view2131296908;

  @UiThread
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    // Searches from the window's decor view, so every view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomerActivity_ViewBinding(final AddCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    // A view that is both a field and a click target is looked up once, cast to TextView, stored,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.editName, "field 'editName' and method 'onViewClicked'");
    target.editName = Utils.castView(view, R.id.editName, "field 'editName'", TextView.class);
    view2131296541 = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editGrade, "field 'editGrade' and method 'onViewClicked'");
    target.editGrade = Utils.castView(view, R.id.editGrade, "field 'editGrade'", TextView.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editPhone, "field 'editPhone' and method 'onViewClicked'");
    target.editPhone = Utils.castView(view, R.id.editPhone, "field 'editPhone'", TextView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editEmail, "field 'editEmail' and method 'onViewClicked'");
    target.editEmail = Utils.castView(view, R.id.editEmail, "field 'editEmail'", TextView.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Click-only views have no field on the activity; only their listener and the local reference
    // are kept.
    view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseImageLay, "method 'onViewClicked'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "method 'onViewClicked'");
    view2131296908 = view;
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
    AddCustomerActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference already-cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.userImage = null;
    target.editName = null;
    target.editGrade = null;
    target.editPhone = null;
    target.editEmail = null;
    target.nameText = null;
    target.tvRight = null;

    // Removing the listeners stops these views from calling back into the released activity.
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
  }
}
