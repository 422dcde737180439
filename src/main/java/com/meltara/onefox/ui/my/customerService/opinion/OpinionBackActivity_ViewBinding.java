/*
 * Fills the activity's six view fields and routes clicks on the back and submit containers to
 * onViewClicked. unbind clears those fields and listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.meltara.onefox.ui.my.customerService.opinion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class OpinionBackActivity_ViewBinding implements Unbinder {
  private OpinionBackActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131296909;

  private View view2131296908;

  @UiThread
  public OpinionBackActivity_ViewBinding(OpinionBackActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionBackActivity_ViewBinding(final OpinionBackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a wrong type raises an exception during binding
    // rather than leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.grideList = Utils.findRequiredViewAsType(source, R.id.grideList, "field 'grideList'", RecyclerView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.photoList = Utils.findRequiredViewAsType(source, R.id.photoList, "field 'photoList'", RecyclerView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
    view2131296909 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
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
    OpinionBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.tvTitle = null;
    target.grideList = null;
    target.editContent = null;
    target.photoList = null;
    target.editPhone = null;
    target.tvRight = null;

    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
  }
}
