/*
 * Wires the order history search screen's views into the activity's fields and sends clicks on the
 * clear-input and cancel buttons to the activity's onViewClicked(View). The one-argument
 * constructor searches the activity window's decor view, while the two-argument constructor
 * searches any root it is given. Each lookup is required, and ButterKnife throws if an id is
 * missing, so binding must happen after the layout is in place. unbind() undoes the work: it nulls
 * every bound field, detaches both click listeners and refuses to run a second time.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.history;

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

public class OrderHistorySearchActivity_ViewBinding implements Unbinder {
  private OrderHistorySearchActivity target;

  /**
   * Kept here so unbind() can still reach the clear-input button to detach its listener after the
   * activity's own field has been nulled.
   */
  private View btnSearchCleanInputView;

  /**
   * Same role as btnSearchCleanInputView, for the cancel button.
   */
  private View btnCancelView;

  @UiThread
  public OrderHistorySearchActivity_ViewBinding(OrderHistorySearchActivity target) {
    // The decor view holds the whole window, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHistorySearchActivity_ViewBinding(final OrderHistorySearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // Fetched as a plain View first so that one instance is both cast into the typed field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput' and method 'onViewClicked'");
    target.btnSearchCleanInput = Utils.castView(view, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", RelativeLayout.class);
    btnSearchCleanInputView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled. Both buttons call the same onViewClicked(v), so the activity tells them apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.seachLayout = Utils.findRequiredViewAsType(source, R.id.seachLayout, "field 'seachLayout'", LinearLayout.class);
    target.reTop = Utils.findRequiredViewAsType(source, R.id.re_top, "field 'reTop'", RelativeLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
    target.activityOrderHistorySearch = Utils.findRequiredViewAsType(source, R.id.activity_order_history_search, "field 'activityOrderHistorySearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistorySearchActivity target = this.target;
    // A second unbind() on the same binding throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchImg = null;
    target.editSearch = null;
    target.btnSearchCleanInput = null;
    target.searchBar = null;
    target.btnCancel = null;
    target.seachLayout = null;
    target.reTop = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;
    target.activityOrderHistorySearch = null;

    // The listeners are cleared through the saved views because the target's fields were set to
    // null just above.
    btnSearchCleanInputView.setOnClickListener(null);
    btnSearchCleanInputView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
