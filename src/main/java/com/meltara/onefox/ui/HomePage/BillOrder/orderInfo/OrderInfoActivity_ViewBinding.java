/*
 * Connects OrderInfoActivity's fields to the views in its layout and makes the back area call the
 * activity's no-argument onViewClicked(), which closes the screen. Of all the views looked up,
 * only the back area gets a listener; the rest are just cast and stored. Lookups throw if an id is
 * missing or the view has the wrong type, so the layout set in onCreate must contain every listed
 * id. unbind() nulls each field, detaches the one listener and throws if it is called twice.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.orderInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  /**
   * Holds the back view so unbind() can remove its listener after target.relativeBack has been
   * nulled.
   */
  private View relativeBackView;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Searches from the window's decor view, which only finds these ids once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Looked up untyped first, so one reference serves both the typed field and the listener
    // registration.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // Debounced, so a rapid double tap on back cannot call onViewClicked() again before the first
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    // Stored as a TextView whatever its name suggests; the layout view must be a TextView or the
    // cast throws.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", TextView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.titleTextRiginal = Utils.findRequiredViewAsType(source, R.id.title_text_riginal, "field 'titleTextRiginal'", TextView.class);
    target.tvRiginal = Utils.findRequiredViewAsType(source, R.id.tv_riginal, "field 'tvRiginal'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.reMemberCheck = Utils.findRequiredViewAsType(source, R.id.re_member_check, "field 'reMemberCheck'", RelativeLayout.class);
    target.tvMemberDiscount = Utils.findRequiredViewAsType(source, R.id.tv_member_discount, "field 'tvMemberDiscount'", TextView.class);
    target.tvIntegralDiscount = Utils.findRequiredViewAsType(source, R.id.tv_integral_discount, "field 'tvIntegralDiscount'", TextView.class);
    target.tvEmpName = Utils.findRequiredViewAsType(source, R.id.tv_emp_name, "field 'tvEmpName'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.btnPayConfirm = Utils.findRequiredViewAsType(source, R.id.btn_pay_confirm, "field 'btnPayConfirm'", TextView.class);
    target.shopIamge = Utils.findRequiredViewAsType(source, R.id.shopIamge, "field 'shopIamge'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.titleTextMoney = Utils.findRequiredViewAsType(source, R.id.title_text_money, "field 'titleTextMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind() fail here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.img = null;
    target.tvTitleText = null;
    target.tvOrderTime = null;
    target.titleTextRiginal = null;
    target.tvRiginal = null;
    target.tvPayMoney = null;
    target.tvOrderCode = null;
    target.tvPayTime = null;
    target.tvMemberName = null;
    target.reMemberCheck = null;
    target.tvMemberDiscount = null;
    target.tvIntegralDiscount = null;
    target.tvEmpName = null;
    target.listview = null;
    target.btnPayConfirm = null;
    target.shopIamge = null;
    target.titleLayout = null;
    target.titleTextMoney = null;

    // Removing the listener drops its reference to the activity held through the anonymous class.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
  }
}
