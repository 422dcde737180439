/*
 * Binds CancleEmployeesActivity's six annotated view fields from a given view tree. The back and
 * submit views also get debouncing click listeners that forward to onViewClicked. unbind may run
 * once: it nulls the fields and detaches both listeners.
 */
package com.meltara.onefox.ui.my.employees.LookEmployees;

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

public class CancleEmployeesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses a null value here to detect a repeated call.
   */
  private CancleEmployeesActivity target;
  /**
   * Remembered so unbind can remove the listener from the same view.
   */
  private View relativeBackView;
  private View submitButtonView;

  @UiThread
  public CancleEmployeesActivity_ViewBinding(CancleEmployeesActivity target) {
    // Searches from the window's decor view, which requires the content view to be set beforehand,
    // as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleEmployeesActivity_ViewBinding(final CancleEmployeesActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Found as a plain View first so it can serve as both the field and the click source after the
    // cast.
    View view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // Forwards a debounced back tap to onViewClicked, which finishes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // On this screen the header right area is bound only as a field; it gets no click listener,
    // unlike on the list and detail screens.
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    // The submit view is both a field and a click source; a tap leads to onViewClicked's
    // verification branch.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleEmployeesActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.submitButton = null;

    // Detaching the listeners means the views no longer call back into the activity.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
