/*
 * Connects each annotated field of TakeStockActivity to its view in the layout and sends clicks on
 * six of those views to onViewClicked. The constructor looks up every view by id and fails at once
 * if a required one is missing or has the wrong type. Each clickable view is also stored in a
 * private field, so that unbind can later remove its listener. Once unbind runs, the activity no
 * longer holds any view and no click can reach it again.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.TakeStockInitial;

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
 * Owns the view references of one TakeStockActivity from binding until unbind; target stays
 * non-null for exactly that span.
 */
public class TakeStockActivity_ViewBinding implements Unbinder {
  private TakeStockActivity target;

  /**
   * Kept only so unbind can remove the click listeners it set; the activity's own fields are
   * nulled separately.
   */
  private View relativeBackClick;
  private View btnSearchCleanInputClick;
  private View sortByPriceClick;
  private View sortByCountClick;
  private View chooseLayoutClick;
  private View delChoiceLayoutClick;

  /**
   * Binds against the window's decor view, so every id in the activity's content layout can be
   * found; call it after setContentView.
   */
  @UiThread
  public TakeStockActivity_ViewBinding(TakeStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeStockActivity_ViewBinding(final TakeStockActivity target, View source) {
    // Stored so unbind can clear the same activity's fields and detect a second call.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Clickable views are first found as plain View, then cast for the field, because the same
    // object also receives the listener.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackClick = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap cannot
    // start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onViewClicked, which tells the views apart by getId.
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // The clear-input button is bound for clicks like the others, even though onViewClicked does
    // nothing for it.
    view = Utils.findRequiredView(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput' and method 'onViewClicked'");
    target.btnSearchCleanInput = Utils.castView(view, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", RelativeLayout.class);
    btnSearchCleanInputClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.seachLayout = Utils.findRequiredViewAsType(source, R.id.seachLayout, "field 'seachLayout'", LinearLayout.class);
    target.tvStorageCount = Utils.findRequiredViewAsType(source, R.id.tv_storage_count, "field 'tvStorageCount'", TextView.class);
    // Both sort headers are bound for clicks; their handlers also change these views' text colour
    // and icons.
    view = Utils.findRequiredView(source, R.id.sort_by_price, "field 'sortByPrice' and method 'onViewClicked'");
    target.sortByPrice = Utils.castView(view, R.id.sort_by_price, "field 'sortByPrice'", TextView.class);
    sortByPriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_count, "field 'sortByCount' and method 'onViewClicked'");
    target.sortByCount = Utils.castView(view, R.id.sort_by_count, "field 'sortByCount'", TextView.class);
    sortByCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh header, list, load-more footer and swipe layout are bound as fields only; the
    // activity attaches the list's listeners itself in onCreate.
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
    target.chooseImage = Utils.findRequiredViewAsType(source, R.id.chooseImage, "field 'chooseImage'", ImageView.class);
    // The select-all row is bound for clicks; chooseImage and allChoiceText beside it are fields
    // only, updated by the activity.
    view = Utils.findRequiredView(source, R.id.chooseLayout, "field 'chooseLayout' and method 'onViewClicked'");
    target.chooseLayout = Utils.castView(view, R.id.chooseLayout, "field 'chooseLayout'", RelativeLayout.class);
    chooseLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allChoiceText = Utils.findRequiredViewAsType(source, R.id.allChoiceText, "field 'allChoiceText'", TextView.class);
    // The bill button: its click builds the choice list and starts the next activity.
    view = Utils.findRequiredView(source, R.id.delChoiceLayout, "field 'delChoiceLayout' and method 'onViewClicked'");
    target.delChoiceLayout = Utils.castView(view, R.id.delChoiceLayout, "field 'delChoiceLayout'", RelativeLayout.class);
    delChoiceLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no click listener is attached to it here.
    target.allDeteleLayout = Utils.findRequiredViewAsType(source, R.id.allDeteleLayout, "field 'allDeteleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so an unbind that fails partway still counts as done.
    this.target = null;

    // Nulling each field keeps the activity from holding views after the layout is gone; code that
    // reads these fields after unbind gets null.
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
    target.tvStorageCount = null;
    target.sortByPrice = null;
    target.sortByCount = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;
    target.chooseImage = null;
    target.chooseLayout = null;
    target.allChoiceText = null;
    target.delChoiceLayout = null;
    target.allDeteleLayout = null;

    // Removing listeners stops the views from calling back into the activity; each stored view is
    // nulled afterwards.
    relativeBackClick.setOnClickListener(null);
    relativeBackClick = null;
    btnSearchCleanInputClick.setOnClickListener(null);
    btnSearchCleanInputClick = null;
    sortByPriceClick.setOnClickListener(null);
    sortByPriceClick = null;
    sortByCountClick.setOnClickListener(null);
    sortByCountClick = null;
    chooseLayoutClick.setOnClickListener(null);
    chooseLayoutClick = null;
    delChoiceLayoutClick.setOnClickListener(null);
    delChoiceLayoutClick = null;
  }
}
