/*
 * Connects ShoppingCartActivity's view fields and click handling to the inflated layout, and later
 * undoes that connection. The constructor looks up each id in the source view, casts the view to
 * the field's type and assigns it to the activity. For the six clickable ids it also installs a
 * debouncing listener that forwards to onViewClicked. unbind clears the fields and listeners once;
 * a second call throws, because the target reference is nulled first.
 */
package com.meltara.onefox.ui.Storage.buyLable.shoppingCart;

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

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ShoppingCartActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener after the activity's own fields
   * are cleared.
   */
  private View relativeBackView;
  private View relactiveRegisteredView;
  private View sortByCountView;
  private View btnBillView;
  private View reLableStyleView;
  /**
   * Kept only here, because re_check_all has a click handler but no field in the activity.
   */
  private View reCheckAllView;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, and for clickable views also the method, so a
    // missing or mistyped view raises an error that says what needed it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Clickable views are looked up first as plain views and then cast, so the same view object
    // both holds the listener and fills the field.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. doClick
    // passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    relactiveRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.tvLableCount = Utils.findRequiredViewAsType(source, R.id.tv_lable_count, "field 'tvLableCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sort_by_count, "field 'sortByCount' and method 'onViewClicked'");
    target.sortByCount = Utils.castView(view, R.id.sort_by_count, "field 'sortByCount'", TextView.class);
    sortByCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvPriceTest = Utils.findRequiredViewAsType(source, R.id.tv_price_test, "field 'tvPriceTest'", TextView.class);
    target.reBottom1 = Utils.findRequiredViewAsType(source, R.id.re_bottom1, "field 'reBottom1'", RelativeLayout.class);
    target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", ImageView.class);
    target.tvCheckAllCount = Utils.findRequiredViewAsType(source, R.id.tv_check_all_count, "field 'tvCheckAllCount'", TextView.class);
    target.tvPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_price_count, "field 'tvPriceCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bill, "field 'btnBill' and method 'onViewClicked'");
    target.btnBill = Utils.castView(view, R.id.btn_bill, "field 'btnBill'", TextView.class);
    btnBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.reBottom = Utils.findRequiredViewAsType(source, R.id.re_bottom, "field 'reBottom'", RelativeLayout.class);
    target.reBig = Utils.findRequiredViewAsType(source, R.id.re_big, "field 'reBig'", RelativeLayout.class);
    target.tvLableStyle = Utils.findRequiredViewAsType(source, R.id.tv_lable_style, "field 'tvLableStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_lable_style, "field 'reLableStyle' and method 'onViewClicked'");
    target.reLableStyle = Utils.castView(view, R.id.re_lable_style, "field 'reLableStyle'", RelativeLayout.class);
    reLableStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // re_check_all gets only a listener; onViewClicked still receives it and switches on its id.
    view = Utils.findRequiredView(source, R.id.re_check_all, "method 'onViewClicked'");
    reCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // The target is cleared before anything else, so a second unbind call hits this check instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.tvLableCount = null;
    target.sortByCount = null;
    target.listview = null;
    target.tvUnitPrice = null;
    target.tvPriceTest = null;
    target.reBottom1 = null;
    target.checkboxAll = null;
    target.tvCheckAllCount = null;
    target.tvPriceCount = null;
    target.btnBill = null;
    target.reBottom = null;
    target.reBig = null;
    target.tvLableStyle = null;
    target.reLableStyle = null;

    // Listeners are removed from the kept views, which ends each view's reference back to the
    // activity through target.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
    sortByCountView.setOnClickListener(null);
    sortByCountView = null;
    btnBillView.setOnClickListener(null);
    btnBillView = null;
    reLableStyleView.setOnClickListener(null);
    reLableStyleView = null;
    reCheckAllView.setOnClickListener(null);
    reCheckAllView = null;
  }
}
