/*
 * Wires the staging activity's fields to views found in its layout and routes six clickable views
 * to the activity's single onViewClicked handler. The activity-only constructor passes the
 * window's decor view as the search root, and the two-argument constructor does the lookups and
 * attaches the listeners. Each view that gets a listener is also held in this object so unbind can
 * detach it later. unbind then clears the activity's fields and the held views, and a binding can
 * be unbound only once.
 */
package com.meltara.onefox.ui.HomePage.TakeStock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltara.onefox.R;
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.RefreshHeadView;

/**
 * Holds the bound activity until unbind runs; a null target marks the bindings as cleared, which
 * is how a second unbind call is detected.
 */
public class TakeStockStagingActivity_ViewBinding implements Unbinder {
  private TakeStockStagingActivity target;

  /**
   * Kept for each view that got a click listener (this field and the five below) so unbind can
   * remove the listener; views without a listener are stored only on the activity.
   */
  private View relativeBackView;

  private View stagingLayoutView;

  private View historyLayoutView;

  private View sortByLayoutView;

  private View calendarView;

  private View exchangeButtonView;

  @UiThread
  public TakeStockStagingActivity_ViewBinding(TakeStockStagingActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeStockStagingActivity_ViewBinding(final TakeStockStagingActivity target, View source) {
    // The target is stored before any lookup. A missing id, or a view of the wrong class, makes
    // the Utils helpers throw IllegalStateException naming the field from the description string,
    // and leaves the activity only partly bound.
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast into the activity
    // field, and kept in the matching field here.
    View view;
    target.shopIamge = Utils.findRequiredViewAsType(source, R.id.shopIamge, "field 'shopIamge'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // Every listener calls the same onViewClicked with the clicked view, so that argument is the
    // only clue to which view was tapped. The debouncing listener ignores a click on any debounced
    // view until the main thread re-enables clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.stagingTitle = Utils.findRequiredViewAsType(source, R.id.stagingTitle, "field 'stagingTitle'", TextView.class);
    target.stagingLine = Utils.findRequiredViewAsType(source, R.id.stagingLine, "field 'stagingLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stagingLayout, "field 'stagingLayout' and method 'onViewClicked'");
    target.stagingLayout = Utils.castView(view, R.id.stagingLayout, "field 'stagingLayout'", RelativeLayout.class);
    stagingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.historyTitle, "field 'historyTitle'", TextView.class);
    target.historyLine = Utils.findRequiredViewAsType(source, R.id.historyLine, "field 'historyLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.historyLayout, "field 'historyLayout' and method 'onViewClicked'");
    target.historyLayout = Utils.castView(view, R.id.historyLayout, "field 'historyLayout'", RelativeLayout.class);
    historyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", RelativeLayout.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.btnSearchCleanInput = Utils.findRequiredViewAsType(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", RelativeLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.seachLayout = Utils.findRequiredViewAsType(source, R.id.seachLayout, "field 'seachLayout'", LinearLayout.class);
    target.sortByTime = Utils.findRequiredViewAsType(source, R.id.sort_by_time, "field 'sortByTime'", TextView.class);
    // The layout id is sort_by_Layout, with a capital L, while the field is sortByLayout; the
    // description string carries the field name into any error.
    view = Utils.findRequiredView(source, R.id.sort_by_Layout, "field 'sortByLayout' and method 'onViewClicked'");
    target.sortByLayout = Utils.castView(view, R.id.sort_by_Layout, "field 'sortByLayout'", RelativeLayout.class);
    sortByLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", RelativeLayout.class);
    target.historyTime = Utils.findRequiredViewAsType(source, R.id.history_time, "field 'historyTime'", TextView.class);
    target.historyNum = Utils.findRequiredViewAsType(source, R.id.history_num, "field 'historyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'onViewClicked'");
    target.calendar = Utils.castView(view, R.id.calendar, "field 'calendar'", RelativeLayout.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyAllLayout = Utils.findRequiredViewAsType(source, R.id.historyAllLayout, "field 'historyAllLayout'", LinearLayout.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", RelativeLayout.class);
    // The refresh header, recycler view, load-more footer and swipe layout are checked by class,
    // so a layout that uses a different header or footer class fails here.
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
    target.include = Utils.findRequiredViewAsType(source, R.id.include, "field 'include'", LinearLayout.class);
    // The exchange button is bound for its click only. No activity field receives it, so its
    // description names just the method, and this object's field is the only reference to it here.
    view = Utils.findRequiredView(source, R.id.exchangeButton, "method 'onViewClicked'");
    exchangeButtonView = view;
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
    // The field is read into a local and cleared first, so a second unbind call finds null and
    // throws instead of clearing twice.
    TakeStockStagingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field bound in the constructor is cleared, so the activity stops referring to
    // views of the old layout.
    target.shopIamge = null;
    target.tvTitle = null;
    target.titleLayout = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.stagingTitle = null;
    target.stagingLine = null;
    target.stagingLayout = null;
    target.historyTitle = null;
    target.historyLine = null;
    target.historyLayout = null;
    target.tabLayout = null;
    target.searchImg = null;
    target.editSearch = null;
    target.btnSearchCleanInput = null;
    target.searchBar = null;
    target.btnCancel = null;
    target.seachLayout = null;
    target.sortByTime = null;
    target.sortByLayout = null;
    target.timeLayout = null;
    target.historyTime = null;
    target.historyNum = null;
    target.calendar = null;
    target.historyAllLayout = null;
    target.topLay = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;
    target.include = null;

    // Each listener is detached before its reference is dropped, because the listeners capture the
    // activity as target; after this the views no longer reach it through this binding.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    stagingLayoutView.setOnClickListener(null);
    stagingLayoutView = null;
    historyLayoutView.setOnClickListener(null);
    historyLayoutView = null;
    sortByLayoutView.setOnClickListener(null);
    sortByLayoutView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    exchangeButtonView.setOnClickListener(null);
    exchangeButtonView = null;
  }
}
