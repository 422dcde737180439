/*
 * Connects EditIntegralActivity to its layout. The constructor looks up five TextViews by id under
 * the root view and assigns them to the activity's fields. It then gives four clickable views a
 * debouncing listener that forwards to onViewClicked, which switches on the view id. Each
 * clickable view is kept in a field so unbind() can remove its listener and clear every field;
 * unbind() may run only once.
 */
package com.meltara.onefox.ui.customer.customerIntegral.editIntegral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class EditIntegralActivity_ViewBinding implements Unbinder {
  private EditIntegralActivity target;

  private View view2131296908;

  private View view2131296909;

  private View view2131296538;

  private View view2131296540;

  @UiThread
  public EditIntegralActivity_ViewBinding(EditIntegralActivity target) {
    // Uses the window's decor view as the root, so the views exist only if setContentView ran
    // first, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditIntegralActivity_ViewBinding(final EditIntegralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.customerGrade = Utils.findRequiredViewAsType(source, R.id.customerGrade, "field 'customerGrade'", TextView.class);
    target.interToMoney = Utils.findRequiredViewAsType(source, R.id.interToMoney, "field 'interToMoney'", TextView.class);
    target.MoneyToIntegral = Utils.findRequiredViewAsType(source, R.id.MoneyToIntegral, "field 'MoneyToIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
    // Kept so unbind() can detach this listener later.
    view2131296909 = view;
    // The debouncing listener ignores repeat taps arriving in quick succession, so one tap opens
    // at most one dialog.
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
    view = Utils.findRequiredView(source, R.id.editIntegralLayout, "method 'onViewClicked'");
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editMoneyLayout, "method 'onViewClicked'");
    view2131296540 = view;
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
    EditIntegralActivity target = this.target;
    // A second unbind() call throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.customerGrade = null;
    target.interToMoney = null;
    target.MoneyToIntegral = null;

    // Clearing the listeners drops the anonymous classes' references to the activity, as does
    // nulling each stored view.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
