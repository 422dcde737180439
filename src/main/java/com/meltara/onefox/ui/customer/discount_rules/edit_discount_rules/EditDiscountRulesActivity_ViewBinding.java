/*
 * Binds EditDiscountRulesActivity's view fields and click handlers to its layout and undoes that
 * on unbind. The constructor looks up each view by id and stores it in the activity's field. For
 * the five clickable views it also keeps the view here and attaches a listener that forwards the
 * click to onViewClicked. unbind reverses both steps and may run only once.
 */
package com.meltara.onefox.ui.customer.discount_rules.edit_discount_rules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class EditDiscountRulesActivity_ViewBinding implements Unbinder {
  private EditDiscountRulesActivity target;

  /**
   * The five View fields hold the clickable views so that unbind can remove their listeners.
   */
  private View view2131296553;

  private View view2131296561;

  private View view2131296909;

  private View view2131296908;

  private View view2131296266;

  @UiThread
  public EditDiscountRulesActivity_ViewBinding(EditDiscountRulesActivity target) {
    // With no explicit root, the window's decor view is searched, so this must run after the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDiscountRulesActivity_ViewBinding(final EditDiscountRulesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the id or the view has another type, so a
    // layout change must keep every id bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.proImager = Utils.findRequiredViewAsType(source, R.id.proImager, "field 'proImager'", ImageView.class);
    target.proNowPrice = Utils.findRequiredViewAsType(source, R.id.pro_now_price, "field 'proNowPrice'", TextView.class);
    target.proTitle = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'proTitle'", TextView.class);
    target.proNum = Utils.findRequiredViewAsType(source, R.id.pro_num, "field 'proNum'", TextView.class);
    target.proDetail = Utils.findRequiredViewAsType(source, R.id.pro_detail, "field 'proDetail'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // editMoney is both a field and a click source, so it is looked up once as a View, then cast
    // and stored; editTime follows the same pattern.
    view = Utils.findRequiredView(source, R.id.edit_money, "field 'editMoney' and method 'onViewClicked'");
    target.editMoney = Utils.castView(view, R.id.edit_money, "field 'editMoney'", TextView.class);
    view2131296553 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap on
    // any of these five views runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_time, "field 'editTime' and method 'onViewClicked'");
    target.editTime = Utils.castView(view, R.id.edit_time, "field 'editTime'", TextView.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.proCode = Utils.findRequiredViewAsType(source, R.id.pro_code, "field 'proCode'", TextView.class);
    // relativeBack, relactiveRegistered and SubmitButton have no field on the activity; they are
    // kept here only for their listeners.
    view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
    view2131296909 = view;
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
    view = Utils.findRequiredView(source, R.id.SubmitButton, "method 'onViewClicked'");
    view2131296266 = view;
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
    EditDiscountRulesActivity target = this.target;
    // A repeat call throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.proImager = null;
    target.proNowPrice = null;
    target.proTitle = null;
    target.proNum = null;
    target.proDetail = null;
    target.name = null;
    target.editMoney = null;
    target.editTime = null;
    target.proCode = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296266.setOnClickListener(null);
    view2131296266 = null;
  }
}
