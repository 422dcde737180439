/*
 * Looks up every view field of TakeStockHistoryActivity in a given root view, stores it on the
 * activity, and attaches click listeners to the back row, the cancel button and the calendar row.
 * All three listeners lead to the activity's one onViewClicked(View). unbind() reverses this: it
 * nulls the same fields on the activity and detaches the three listeners through the View
 * references kept in this object.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.history;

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
 * Binds the views and click handlers of TakeStockHistoryActivity (layout activity_stock_history)
 * and releases them again in unbind(), which may be called only once.
 */
public class TakeStockHistoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set in the constructor and cleared first in unbind(); a null value
   * marks a binding that has already been released.
   */
  private TakeStockHistoryActivity target;

  /**
   * The three clickable views are kept here, apart from the activity's typed fields, so unbind()
   * can still remove their listeners after those fields are set to null.
   */
  private View relativeBackView;

  private View btnCancelView;

  private View calendarView;

  @UiThread
  public TakeStockHistoryActivity_ViewBinding(TakeStockHistoryActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeStockHistoryActivity_ViewBinding(final TakeStockHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout change shows up at bind time rather than
    // as a later null.
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    // Clickable views are first found as a plain View and kept for unbind(), then cast; the
    // listener is attached to the found view itself.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // Every listener passes the tapped view to the same onViewClicked(View), so the activity must
    // branch on the view's id; the debouncing listener ignores further taps until it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.historyNum = Utils.findRequiredViewAsType(source, R.id.history_num, "field 'historyNum'", TextView.class);
    target.historyTime = Utils.findRequiredViewAsType(source, R.id.history_time, "field 'historyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'onViewClicked'");
    target.calendar = Utils.castView(view, R.id.calendar, "field 'calendar'", RelativeLayout.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.btnSearchCleanInput = Utils.findRequiredViewAsType(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", RelativeLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
    target.seachLayout = Utils.findRequiredViewAsType(source, R.id.seachLayout, "field 'seachLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeStockHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any field is touched, so a second call is rejected by the
    // check above even if a later step throws.
    this.target = null;

    target.imgEmpty = null;
    target.searchImg = null;
    target.relativeBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imageView1 = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.btnCancel = null;
    target.tvEmpty = null;
    target.swipeTarget = null;
    target.swipeRefreshHeader = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.historyNum = null;
    target.historyTime = null;
    target.calendar = null;
    target.editSearch = null;
    target.btnSearchCleanInput = null;
    target.searchBar = null;
    target.liEmpty = null;
    target.seachLayout = null;

    // Detaching the listeners drops the anonymous listeners, which hold the activity, from views
    // that may outlive it.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
