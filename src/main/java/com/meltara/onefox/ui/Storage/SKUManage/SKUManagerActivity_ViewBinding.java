/*
 * Binds SKUManagerActivity's layout views into the activity's fields and wires nine of them to one
 * click handler, then undoes both on request. The constructor looks up each view by resource id
 * under a root view and assigns it to the matching field on the target. For clickable views it
 * also keeps a private copy and installs a debouncing listener that forwards to
 * target.onViewClicked. unbind must run once, after binding, and reverses this: it nulls every
 * target field and detaches each stored listener.
 */
package com.meltara.onefox.ui.Storage.SKUManage;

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

public class SKUManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, and that null is also the marker
   * that bindings were already cleared.
   */
  private SKUManagerActivity target;

  /**
   * References to the nine views given click listeners, kept so unbind can detach those listeners
   * after the target's own fields are cleared; each one mirrors one target field.
   */
  private View relativeBackView;
  private View relactiveRegisteredView;
  private View editSearchView;
  private View searchBarView;
  private View sortByPriceView;
  private View sortByCountView;
  private View btnPrintQrView;
  private View btnBuyLableView;
  private View sortByDayView;

  /**
   * Uses the activity's window decor view as the search root, so the content view must already be
   * set or the required lookups below throw; runs on the UI thread.
   */
  @UiThread
  public SKUManagerActivity_ViewBinding(SKUManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main binding path; source is the root searched for every id, so any view tree holding all
   * these ids can be bound.
   */
  @UiThread
  public SKUManagerActivity_ViewBinding(final SKUManagerActivity target, View source) {
    this.target = target;

    // view is reused for each clickable entry: it is found once, cast into the target field,
    // stored in its private field, then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // putting the quoted description in the message. A layout change that drops or retypes one of
    // these views therefore fails here at bind time, not later in use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled, so a
    // fast double tap calls onViewClicked once; every clickable view here goes to that same
    // method, which gets the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    relactiveRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    // editSearch, though an EditText, is also routed to onViewClicked when tapped.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    editSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnSearchCleanInput = Utils.findRequiredViewAsType(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onViewClicked'");
    target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.seachLayout = Utils.findRequiredViewAsType(source, R.id.seachLayout, "field 'seachLayout'", LinearLayout.class);
    target.grideList = Utils.findRequiredViewAsType(source, R.id.grideList, "field 'grideList'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tvStorageCount = Utils.findRequiredViewAsType(source, R.id.tv_storage_count, "field 'tvStorageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sort_by_price, "field 'sortByPrice' and method 'onViewClicked'");
    target.sortByPrice = Utils.castView(view, R.id.sort_by_price, "field 'sortByPrice'", TextView.class);
    sortByPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_count, "field 'sortByCount' and method 'onViewClicked'");
    target.sortByCount = Utils.castView(view, R.id.sort_by_count, "field 'sortByCount'", TextView.class);
    sortByCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
    // The listview field is looked up by the swipe_target id, not by an id matching its name, so
    // renaming that id in the layout breaks this lookup.
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listview'", RecyclerView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_print_qr, "field 'btnPrintQr' and method 'onViewClicked'");
    target.btnPrintQr = Utils.castView(view, R.id.btn_print_qr, "field 'btnPrintQr'", TextView.class);
    btnPrintQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_lable, "field 'btnBuyLable' and method 'onViewClicked'");
    target.btnBuyLable = Utils.castView(view, R.id.btn_buy_lable, "field 'btnBuyLable'", TextView.class);
    btnBuyLableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_day, "field 'sortByDay' and method 'onViewClicked'");
    target.sortByDay = Utils.castView(view, R.id.sort_by_day, "field 'sortByDay'", TextView.class);
    sortByDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reBig = Utils.findRequiredViewAsType(source, R.id.re_big, "field 'reBig'", RelativeLayout.class);
  }

  /**
   * Meant to run exactly once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SKUManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets is what makes the null check above stop a repeat
    // unbind.
    this.target = null;

    // Dropping these references means the activity no longer holds its bound views through these
    // fields.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.searchImg = null;
    target.editSearch = null;
    target.btnSearchCleanInput = null;
    target.searchBar = null;
    target.btnCancel = null;
    target.seachLayout = null;
    target.grideList = null;
    target.layout = null;
    target.tvStorageCount = null;
    target.sortByPrice = null;
    target.sortByCount = null;
    target.swipeRefreshHeader = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;
    target.listview = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.btnPrintQr = null;
    target.btnBuyLable = null;
    target.sortByDay = null;
    target.reBig = null;

    // Each anonymous listener captures target, so removing it cuts the link from the view back to
    // the activity; the private field is then nulled.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
    editSearchView.setOnClickListener(null);
    editSearchView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    sortByPriceView.setOnClickListener(null);
    sortByPriceView = null;
    sortByCountView.setOnClickListener(null);
    sortByCountView = null;
    btnPrintQrView.setOnClickListener(null);
    btnPrintQrView = null;
    btnBuyLableView.setOnClickListener(null);
    btnBuyLableView = null;
    sortByDayView.setOnClickListener(null);
    sortByDayView = null;
  }
}
