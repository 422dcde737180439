/*
 * Binds the order-payment activity's layout views to its fields and routes six clickable views to
 * one click handler, then undoes all of it on unbind. The constructor looks up each view by id,
 * casts it to the field's type and assigns it on the activity; clickable views are also kept here
 * so their listeners can be removed later. unbind must run at most once after binding: it clears
 * the activity fields first, then detaches every listener.
 */
package com.meltara.onefox.ui.HomePage.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

/**
 * Holds the bound activity plus one reference per view that has a listener; a new instance is made
 * per bind, and unbind releases both sides.
 */
public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses null here to detect a
   * second call.
   */
  private OrderPayActivity target;

  /**
   * Kept only so unbind can remove the listener from this exact view.
   */
  private View relativeBackClickView;

  private View relactiveRegisteredClickView;

  private View reMemberCheckClickView;

  private View btnPayConfirmClickView;

  private View tvEndClickView;

  private View reIntegralDiscountClickView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is absent or the view is not a TextView, so a
    // layout change fails at bind time rather than later with a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // The description string names both the field and the method, so a missing view reports every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackClickView = view;
    // ButterKnife's debouncing listener drops a second click that arrives while an earlier one is
    // still pending, which guards against double-tapping the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, so the activity must branch on the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    relactiveRegisteredClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.btnPayWechat = Utils.findRequiredViewAsType(source, R.id.btn_pay_wechat, "field 'btnPayWechat'", RadioButton.class);
    target.btnPayAlipay = Utils.findRequiredViewAsType(source, R.id.btn_pay_alipay, "field 'btnPayAlipay'", RadioButton.class);
    target.btnPayCash = Utils.findRequiredViewAsType(source, R.id.btn_pay_cash, "field 'btnPayCash'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    target.titleHint = Utils.findRequiredViewAsType(source, R.id.title_hint, "field 'titleHint'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.liQr = Utils.findRequiredViewAsType(source, R.id.li_qr, "field 'liQr'", LinearLayout.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_member_check, "field 'reMemberCheck' and method 'onViewClicked'");
    target.reMemberCheck = Utils.castView(view, R.id.re_member_check, "field 'reMemberCheck'", RelativeLayout.class);
    reMemberCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMemberDiscount = Utils.findRequiredViewAsType(source, R.id.tv_member_discount, "field 'tvMemberDiscount'", TextView.class);
    target.tvIntegralDiscount = Utils.findRequiredViewAsType(source, R.id.tv_integral_discount, "field 'tvIntegralDiscount'", TextView.class);
    target.tvEmpName = Utils.findRequiredViewAsType(source, R.id.tv_emp_name, "field 'tvEmpName'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    // The confirm button is bound as a TextView, so the layout may use any TextView subclass for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_pay_confirm, "field 'btnPayConfirm' and method 'onViewClicked'");
    target.btnPayConfirm = Utils.castView(view, R.id.btn_pay_confirm, "field 'btnPayConfirm'", TextView.class);
    btnPayConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a listener but no field on the activity, so this holder keeps the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.re_integral_discount, "method 'onViewClicked'");
    reIntegralDiscountClickView = view;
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
    OrderPayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the work lets any later unbind call hit the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to views that belong to the old window.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.btnPayWechat = null;
    target.btnPayAlipay = null;
    target.btnPayCash = null;
    target.group = null;
    target.error = null;
    target.titleHint = null;
    target.tvPayMoney = null;
    target.liQr = null;
    target.tvOrderCode = null;
    target.tvPayTime = null;
    target.tvOriginalPrice = null;
    target.tvMemberName = null;
    target.reMemberCheck = null;
    target.tvMemberDiscount = null;
    target.tvIntegralDiscount = null;
    target.tvEmpName = null;
    target.listview = null;
    target.btnPayConfirm = null;
    target.tvJifen = null;
    target.tvEnd = null;

    // Removing listeners breaks the link from each view to an anonymous listener that captures the
    // activity.
    relativeBackClickView.setOnClickListener(null);
    relativeBackClickView = null;
    relactiveRegisteredClickView.setOnClickListener(null);
    relactiveRegisteredClickView = null;
    reMemberCheckClickView.setOnClickListener(null);
    reMemberCheckClickView = null;
    btnPayConfirmClickView.setOnClickListener(null);
    btnPayConfirmClickView = null;
    tvEndClickView.setOnClickListener(null);
    tvEndClickView = null;
    reIntegralDiscountClickView.setOnClickListener(null);
    reIntegralDiscountClickView = null;
  }
}
