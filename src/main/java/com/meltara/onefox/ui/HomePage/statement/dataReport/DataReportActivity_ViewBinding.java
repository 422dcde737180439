/*
 * Binds the report screen's views to fields of DataReportActivity and wires seven of them to its
 * onViewClicked method, then undoes both in unbind. Each lookup is by resource id under a root
 * view and is cast to the field's type. The constructor runs on the UI thread before the activity
 * uses any bound field. The clickable views are also kept here, so that unbind can remove their
 * listeners. unbind may be called once, and afterwards the activity's bound fields are null again.
 */
package com.meltara.onefox.ui.HomePage.statement.dataReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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

public class DataReportActivity_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind; unbind reads null here as the sign of a second call.
   */
  private DataReportActivity target;

  /**
   * The clickable views as looked up, kept only so unbind can detach their listeners; each is set
   * once in the constructor.
   */
  private View relativeBackClickView;
  private View relactiveRegisteredClickView;
  private View btnTimeClickView;
  private View sortByPriceClickView;
  private View sortByCountClickView;
  private View sortByTimeClickView;
  private View sortCustomerListClickView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the first required lookup fails.
   */
  @UiThread
  public DataReportActivity_ViewBinding(DataReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks each id up under source and stores the result in the activity. A missing id or a view of
   * the wrong class makes the ButterKnife helper throw IllegalStateException, with the quoted
   * field description in its message, so binding stops at the first bad view.
   */
  @UiThread
  public DataReportActivity_ViewBinding(final DataReportActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Reused for each clickable view, because the raw View is needed both for the cast into the
    // field and for the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    // Kept apart from target.relativeBack, which unbind nulls before it reaches the listeners.
    relativeBackClickView = view;
    // DebouncingOnClickListener lets one click through and drops others until a reset posted to
    // the main thread has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call this same method with the clicked view, so onViewClicked must
        // tell the views apart, for example by id.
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
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'btnTime' and method 'onViewClicked'");
    target.btnTime = Utils.castView(view, R.id.btn_time, "field 'btnTime'", RelativeLayout.class);
    btnTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTit = Utils.findRequiredViewAsType(source, R.id.tv_tit, "field 'tvTit'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // Fully qualified because this package has its own PieChart class, the totals bean; the bare
    // name would resolve to that bean instead of the chart view.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", com.github.mikephil.charting.charts.PieChart.class);
    target.rePieChart = Utils.findRequiredViewAsType(source, R.id.re_pieChart, "field 'rePieChart'", RelativeLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.reChart = Utils.findRequiredViewAsType(source, R.id.re_chart, "field 'reChart'", RelativeLayout.class);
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
    target.reBig = Utils.findRequiredViewAsType(source, R.id.re_big, "field 'reBig'", RelativeLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.totalNum, "field 'totalNum'", TextView.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
    target.salesReports = Utils.findRequiredViewAsType(source, R.id.salesReports, "field 'salesReports'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_customer_list, "field 'sortCustomerList' and method 'onViewClicked'");
    target.sortCustomerList = Utils.castView(view, R.id.sort_customer_list, "field 'sortCustomerList'", TextView.class);
    sortCustomerListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customerReports = Utils.findRequiredViewAsType(source, R.id.customerReports, "field 'customerReports'", RelativeLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.chartEmpty = Utils.findRequiredViewAsType(source, R.id.chart_empty, "field 'chartEmpty'", RelativeLayout.class);
  }

  /**
   * Releases the activity's views and listeners; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DataReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above rejects any later call.
    this.target = null;

    // Nulled so the activity holds no views after unbind; any read of these fields afterwards sees
    // null.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.tvTime = null;
    target.btnTime = null;
    target.tvTit = null;
    target.checkbox = null;
    target.pieChart = null;
    target.rePieChart = null;
    target.chart = null;
    target.reChart = null;
    target.sortByPrice = null;
    target.sortByCount = null;
    target.sortByTime = null;
    target.listview = null;
    target.reBig = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;
    target.totalNum = null;
    target.swipeRefreshHeader = null;
    target.salesReports = null;
    target.sortCustomerList = null;
    target.customerReports = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.chartEmpty = null;

    // Each listener is an anonymous class holding the activity, so clearing it stops the view from
    // keeping the activity reachable; each stored view is then dropped.
    relativeBackClickView.setOnClickListener(null);
    relativeBackClickView = null;
    relactiveRegisteredClickView.setOnClickListener(null);
    relactiveRegisteredClickView = null;
    btnTimeClickView.setOnClickListener(null);
    btnTimeClickView = null;
    sortByPriceClickView.setOnClickListener(null);
    sortByPriceClickView = null;
    sortByCountClickView.setOnClickListener(null);
    sortByCountClickView = null;
    sortByTimeClickView.setOnClickListener(null);
    sortByTimeClickView = null;
    sortCustomerListClickView.setOnClickListener(null);
    sortCustomerListClickView = null;
  }
}
