/*
 * Connects a HomePageFragment to its inflated layout. The constructor looks up each required view
 * by resource id, casts it to the declared widget type and stores it in the fragment's field. It
 * also gives eight of those views a debounced click listener, and each listener forwards to the
 * fragment's single onViewClicked. Those eight views are remembered here so unbind can later
 * detach their listeners. Build this on the UI thread once the layout exists. unbind may run only
 * once; afterwards the fragment's view fields and this object's view references are all null.
 */
package com.meltara.onefox.ui.HomePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.meltara.onefox.R;
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.RefreshHeadView;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private HomePageFragment target;

  /**
   * These eight views received click listeners in the constructor. They are kept only so unbind
   * can reset those listeners, because the fragment's own fields are already cleared by then.
   */
  private View relactiveRegisteredClickView;
  private View openOrderClickView;
  private View takeStockClickView;
  private View salesReturnAndBarterClickView;
  private View sortByPriceClickView;
  private View sortByCountClickView;
  private View sortByTimeClickView;
  private View toTopClickView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is first found untyped so the same instance can be
    // cast into the fragment field and also given the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class. The message names the quoted field, so a layout mismatch
    // fails here at bind time rather than later in the fragment.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.relativeBack = Utils.findRequiredViewAsType(source, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // The description also names onViewClicked, so a missing view is reported together with the
    // click handler that depends on it.
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    relactiveRegisteredClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap gives one onViewClicked call. All eight listeners pass only the clicked
    // view, so the fragment must tell them apart by that view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_order, "field 'openOrder' and method 'onViewClicked'");
    target.openOrder = Utils.castView(view, R.id.open_order, "field 'openOrder'", TextView.class);
    openOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_stock, "field 'takeStock' and method 'onViewClicked'");
    target.takeStock = Utils.castView(view, R.id.take_stock, "field 'takeStock'", TextView.class);
    takeStockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_return_and_barter, "field 'salesReturnAndBarter' and method 'onViewClicked'");
    target.salesReturnAndBarter = Utils.castView(view, R.id.sales_return_and_barter, "field 'salesReturnAndBarter'", TextView.class);
    salesReturnAndBarterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.todayCount = Utils.findRequiredViewAsType(source, R.id.today_count, "field 'todayCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sort_by_price, "field 'sortByPrice' and method 'onViewClicked'");
    target.sortByPrice = Utils.castView(view, R.id.sort_by_price, "field 'sortByPrice'", TextView.class);
    sortByPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_count, "field 'sortByCount' and method 'onViewClicked'");
    target.sortByCount = Utils.castView(view, R.id.sort_by_count, "field 'sortByCount'", TextView.class);
    sortByCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_time, "field 'sortByTime' and method 'onViewClicked'");
    target.sortByTime = Utils.castView(view, R.id.sort_by_time, "field 'sortByTime'", TextView.class);
    sortByTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.to_top, "field 'toTop' and method 'onViewClicked'");
    target.toTop = Utils.castView(view, R.id.to_top, "field 'toTop'", Button.class);
    toTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment's scrollView field is filled from the swipe_target id, and the view there must
    // be a ScrollView or binding fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", ScrollView.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    // The footer and header must be the app's own LoadMoreView and RefreshHeadView types, not
    // plain views.
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.shopIamge = Utils.findRequiredViewAsType(source, R.id.shopIamge, "field 'shopIamge'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // Because target is cleared on the first call, a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views, while the fragment object
    // itself stays alive.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.openOrder = null;
    target.takeStock = null;
    target.salesReturnAndBarter = null;
    target.icon = null;
    target.todayCount = null;
    target.sortByPrice = null;
    target.sortByCount = null;
    target.sortByTime = null;
    target.listview = null;
    target.toTop = null;
    target.scrollView = null;
    target.headTop = null;
    target.chart = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.swipeRefreshHeader = null;
    target.imgEmpty = null;
    target.shopIamge = null;
    target.tvEmpty = null;
    target.liEmpty = null;

    // Each anonymous listener captured the fragment as target, so listeners are removed as well;
    // otherwise the views would keep the fragment reachable.
    relactiveRegisteredClickView.setOnClickListener(null);
    relactiveRegisteredClickView = null;
    openOrderClickView.setOnClickListener(null);
    openOrderClickView = null;
    takeStockClickView.setOnClickListener(null);
    takeStockClickView = null;
    salesReturnAndBarterClickView.setOnClickListener(null);
    salesReturnAndBarterClickView = null;
    sortByPriceClickView.setOnClickListener(null);
    sortByPriceClickView = null;
    sortByCountClickView.setOnClickListener(null);
    sortByCountClickView = null;
    sortByTimeClickView.setOnClickListener(null);
    sortByTimeClickView = null;
    toTopClickView.setOnClickListener(null);
    toTopClickView = null;
  }
}
