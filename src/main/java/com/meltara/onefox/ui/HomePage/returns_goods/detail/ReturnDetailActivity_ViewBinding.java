/*
 * Wires a ReturnDetailActivity's widget fields to views found by id under a root view, and sends
 * clicks on three of them to the activity's onViewClicked. The constructor fills every field and
 * keeps the three clickable views in fields of its own. unbind then clears the activity's fields
 * and detaches those listeners, so the two calls must come in that order and unbind may run only
 * once. The activity's fields are the shared state: they are set here and read by the activity
 * between the two calls.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.detail;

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

public class ReturnDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ReturnDetailActivity target;

  /**
   * Back-area view, kept only so unbind can remove the click listener set on it.
   */
  private View view2131296909;

  /**
   * The reason1 view, kept for the same listener removal in unbind.
   */
  private View view2131296903;

  /**
   * The submitButton view, kept for the same listener removal in unbind.
   */
  private View view2131297040;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its content
   * before binding or the first required lookup fails.
   */
  @UiThread
  public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted field description if the id is missing under
   * source or the view has the wrong type, so one absent id aborts the whole binding. target is
   * final because the click listeners below capture it.
   */
  @UiThread
  public ReturnDetailActivity_ViewBinding(final ReturnDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Clickable views are looked up once as a plain View, cast for the field, and kept uncast for
    // later listener removal. The description names both the field and the method, so a failure
    // points at either use.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    view2131296909 = view;
    // The debouncing listener stops a quick burst of taps from reaching onViewClicked more than
    // once. All three clickable views share that one handler, which must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.sucessImage = Utils.findRequiredViewAsType(source, R.id.sucessImage, "field 'sucessImage'", ImageView.class);
    target.sucessTitle = Utils.findRequiredViewAsType(source, R.id.sucessTitle, "field 'sucessTitle'", TextView.class);
    target.sucessTime = Utils.findRequiredViewAsType(source, R.id.sucessTime, "field 'sucessTime'", TextView.class);
    target.btnPayWechat = Utils.findRequiredViewAsType(source, R.id.btn_pay_wechat, "field 'btnPayWechat'", RadioButton.class);
    target.btnPayAlipay = Utils.findRequiredViewAsType(source, R.id.btn_pay_alipay, "field 'btnPayAlipay'", RadioButton.class);
    target.btnPayCash = Utils.findRequiredViewAsType(source, R.id.btn_pay_cash, "field 'btnPayCash'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.liPay = Utils.findRequiredViewAsType(source, R.id.li_pay, "field 'liPay'", LinearLayout.class);
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.returnMoney1 = Utils.findRequiredViewAsType(source, R.id.returnMoney1, "field 'returnMoney1'", TextView.class);
    // dottedLine is the only field bound as a plain View with no cast, so any view type under that
    // id is accepted.
    target.dottedLine = Utils.findRequiredView(source, R.id.dotted_line, "field 'dottedLine'");
    target.returnMoneyText2 = Utils.findRequiredViewAsType(source, R.id.returnMoneyText2, "field 'returnMoneyText2'", TextView.class);
    target.returnMoney2 = Utils.findRequiredViewAsType(source, R.id.returnMoney2, "field 'returnMoney2'", TextView.class);
    target.liPayLayoutMust = Utils.findRequiredViewAsType(source, R.id.li_pay_layout_must, "field 'liPayLayoutMust'", LinearLayout.class);
    target.orederNumText = Utils.findRequiredViewAsType(source, R.id.orederNumText, "field 'orederNumText'", TextView.class);
    target.orederNum = Utils.findRequiredViewAsType(source, R.id.orederNum, "field 'orederNum'", TextView.class);
    target.returnTimeText = Utils.findRequiredViewAsType(source, R.id.returnTimeText, "field 'returnTimeText'", TextView.class);
    target.returnTime = Utils.findRequiredViewAsType(source, R.id.returnTime, "field 'returnTime'", TextView.class);
    target.member = Utils.findRequiredViewAsType(source, R.id.member, "field 'member'", TextView.class);
    target.employees = Utils.findRequiredViewAsType(source, R.id.employees, "field 'employees'", TextView.class);
    target.changeReason = Utils.findRequiredViewAsType(source, R.id.change_reason, "field 'changeReason'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.changeReasonLayout = Utils.findRequiredViewAsType(source, R.id.change_reason_Layout, "field 'changeReasonLayout'", RelativeLayout.class);
    target.changeReason1 = Utils.findRequiredViewAsType(source, R.id.change_reason1, "field 'changeReason1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reason1, "field 'reason1' and method 'onViewClicked'");
    target.reason1 = Utils.castView(view, R.id.reason1, "field 'reason1'", TextView.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changeReasonLayout1 = Utils.findRequiredViewAsType(source, R.id.change_reason_Layout1, "field 'changeReasonLayout1'", RelativeLayout.class);
    target.replaceTitle = Utils.findRequiredViewAsType(source, R.id.replaceTitle, "field 'replaceTitle'", TextView.class);
    target.returnTotalAmount = Utils.findRequiredViewAsType(source, R.id.returnTotalAmount, "field 'returnTotalAmount'", TextView.class);
    // The RecyclerView fields are only located here; nothing in this binding sets an adapter or
    // layout manager on them.
    target.returnRecList = Utils.findRequiredViewAsType(source, R.id.returnRecList, "field 'returnRecList'", RecyclerView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    target.replaceTotalAmount = Utils.findRequiredViewAsType(source, R.id.replaceTotalAmount, "field 'replaceTotalAmount'", TextView.class);
    target.replaceRecList = Utils.findRequiredViewAsType(source, R.id.replaceRecList, "field 'replaceRecList'", RecyclerView.class);
    target.liReturnBack = Utils.findRequiredViewAsType(source, R.id.li_return_back, "field 'liReturnBack'", LinearLayout.class);
    target.originalSalesList = Utils.findRequiredViewAsType(source, R.id.originalSalesList, "field 'originalSalesList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reNoPay = Utils.findRequiredViewAsType(source, R.id.re_no_pay, "field 'reNoPay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent before any field is touched.
    this.target = null;

    // Clearing every bound field stops the activity from holding views after unbind; activity code
    // that reads them afterwards gets null.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.sucessImage = null;
    target.sucessTitle = null;
    target.sucessTime = null;
    target.btnPayWechat = null;
    target.btnPayAlipay = null;
    target.btnPayCash = null;
    target.group = null;
    target.liPay = null;
    target.tvMoneyTitle = null;
    target.returnMoney1 = null;
    target.dottedLine = null;
    target.returnMoneyText2 = null;
    target.returnMoney2 = null;
    target.liPayLayoutMust = null;
    target.orederNumText = null;
    target.orederNum = null;
    target.returnTimeText = null;
    target.returnTime = null;
    target.member = null;
    target.employees = null;
    target.changeReason = null;
    target.reason = null;
    target.changeReasonLayout = null;
    target.changeReason1 = null;
    target.reason1 = null;
    target.changeReasonLayout1 = null;
    target.replaceTitle = null;
    target.returnTotalAmount = null;
    target.returnRecList = null;
    target.icon = null;
    target.replaceTotalAmount = null;
    target.replaceRecList = null;
    target.liReturnBack = null;
    target.originalSalesList = null;
    target.submitButton = null;
    target.reNoPay = null;

    // Removing the listeners frees the views from the anonymous listeners, which hold the
    // activity; the saved view fields are then cleared too.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
  }
}
