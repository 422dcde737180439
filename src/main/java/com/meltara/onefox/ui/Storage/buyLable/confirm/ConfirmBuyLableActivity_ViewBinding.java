/*
 * Binds the confirm-purchase screen's views to the activity's fields and sends clicks on three of
 * them to its onViewClicked. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any given root. Each lookup is required and throws if an id is
 * missing or its view has the wrong type, so the layout must contain all seventeen ids. unbind
 * nulls every bound field and detaches the three click listeners. It works once: a second call
 * throws because the target has already been cleared.
 */
package com.meltara.onefox.ui.Storage.buyLable.confirm;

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

public class ConfirmBuyLableActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how unbind detects that the
   * bindings were already cleared.
   */
  private ConfirmBuyLableActivity target;

  /**
   * The clickable views are kept separately so that unbind can remove their listeners after the
   * target's fields have been nulled.
   */
  private View relativeBackListenerView;

  private View reLocationListenerView;

  private View btnSendOrderListenerView;

  @UiThread
  public ConfirmBuyLableActivity_ViewBinding(ConfirmBuyLableActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmBuyLableActivity_ViewBinding(final ConfirmBuyLableActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // The untyped lookup is used here because the raw View also needs a listener. The message
    // names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackListenerView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on back runs the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.tvEmpName = Utils.findRequiredViewAsType(source, R.id.tv_emp_name, "field 'tvEmpName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_location, "field 'reLocation' and method 'onViewClicked'");
    target.reLocation = Utils.castView(view, R.id.re_location, "field 'reLocation'", RelativeLayout.class);
    reLocationListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_order, "field 'btnSendOrder' and method 'onViewClicked'");
    // The view is cast to TextView, so the layout may use a TextView or any subclass of it, such
    // as a Button.
    target.btnSendOrder = Utils.castView(view, R.id.btn_send_order, "field 'btnSendOrder'", TextView.class);
    btnSendOrderListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reBottom = Utils.findRequiredViewAsType(source, R.id.re_bottom, "field 'reBottom'", RelativeLayout.class);
    target.reBig = Utils.findRequiredViewAsType(source, R.id.re_big, "field 'reBig'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmBuyLableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeated call hits the guard above instead of touching
    // the views again.
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.tvEmpName = null;
    target.tvPhone = null;
    target.tvLocation = null;
    target.reLocation = null;
    target.listview = null;
    target.tvExpressPrice = null;
    target.tvAllCount = null;
    target.tvPrice = null;
    target.btnSendOrder = null;
    target.reBottom = null;
    target.reBig = null;

    // Removing the listeners stops the views from holding anonymous listeners that still reference
    // the activity.
    relativeBackListenerView.setOnClickListener(null);
    relativeBackListenerView = null;
    reLocationListenerView.setOnClickListener(null);
    reLocationListenerView = null;
    btnSendOrderListenerView.setOnClickListener(null);
    btnSendOrderListenerView = null;
  }
}
