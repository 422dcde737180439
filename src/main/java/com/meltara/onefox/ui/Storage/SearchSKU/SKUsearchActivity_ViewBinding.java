/*
 * Wires the SKU search screen's views into fields of the activity, and sends clicks on the
 * clean-input, cancel and delete views to the activity's single onViewClicked handler.
 * Construction must run after the activity's layout is set, because each view is looked up by id
 * under the source view. Butter Knife's required lookups throw when an id is missing or the view
 * has the wrong type. unbind undoes all of this once.
 */
package com.meltara.onefox.ui.Storage.SearchSKU;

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

public class SKUsearchActivity_ViewBinding implements Unbinder {
  private SKUsearchActivity target;

  /**
   * The three clickable views are kept here only so unbind can detach their listeners, since the
   * activity's fields are nulled first.
   */
  private View btnSearchCleanInputClickView;

  private View btnCancelClickView;

  private View btnDeleteClickView;

  @UiThread
  public SKUsearchActivity_ViewBinding(SKUsearchActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SKUsearchActivity_ViewBinding(final SKUsearchActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view, which is needed both as the field's value
    // and as the listener's host.
    View view;
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput' and method 'onViewClicked'");
    target.btnSearchCleanInput = Utils.castView(view, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", RelativeLayout.class);
    btnSearchCleanInputClickView = view;
    // The debouncing listener drops rapid repeat taps. The clicked view is passed on so the shared
    // handler can tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", RelativeLayout.class);
    btnDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tgHistorySeach = Utils.findRequiredViewAsType(source, R.id.tg_history_seach, "field 'tgHistorySeach'", TagGroup.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", LinearLayout.class);
    target.reTop = Utils.findRequiredViewAsType(source, R.id.re_top, "field 'reTop'", RelativeLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RelativeLayout.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.activityOrderHistorySearch = Utils.findRequiredViewAsType(source, R.id.activity_order_history_search, "field 'activityOrderHistorySearch'", RelativeLayout.class);
    target.reHistory = Utils.findRequiredViewAsType(source, R.id.re_history, "field 'reHistory'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SKUsearchActivity target = this.target;
    // A second unbind throws here. Clearing this.target first makes any later call fail the same
    // way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references once bindings are cleared.
    target.searchImg = null;
    target.editSearch = null;
    target.btnSearchCleanInput = null;
    target.searchBar = null;
    target.btnCancel = null;
    target.btnDelete = null;
    target.tgHistorySeach = null;
    target.layoutHistory = null;
    target.reTop = null;
    target.swipeRefreshHeader = null;
    target.listview = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.activityOrderHistorySearch = null;
    target.reHistory = null;

    // The anonymous listeners capture target, so they are removed to stop the views keeping the
    // activity reachable.
    btnSearchCleanInputClickView.setOnClickListener(null);
    btnSearchCleanInputClickView = null;
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
    btnDeleteClickView.setOnClickListener(null);
    btnDeleteClickView = null;
  }
}
