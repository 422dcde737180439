/*
 * Connects the views of the classify layout to the activity's fields and routes clicks on six of
 * them to onViewClicked, in the form ButterKnife.bind expects. The constructor looks up each view
 * by id in the given root, checks its type and assigns it to the matching field. The clickable
 * views also get a debounced listener and are kept in fields of their own. unbind reverses this:
 * it nulls every field of the activity and detaches the six listeners, and it may be called only
 * once.
 */
package com.meltara.onefox.ui.Storage.classify;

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

public class ClothesClassifyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a second unbind is caught.
   */
  private ClothesClassifyActivity target;

  /**
   * The six clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View relativeBackView;
  private View editSearchView;
  private View cleanInputView;
  private View searchBarView;
  private View sortByPriceView;
  private View sortByCountView;

  @UiThread
  public ClothesClassifyActivity_ViewBinding(ClothesClassifyActivity target) {
    // Uses the window's decor view as the root, so the whole activity content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClothesClassifyActivity_ViewBinding(final ClothesClassifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is not in
    // the layout or the view has another type, so a layout change fails at bind time rather than
    // later as a null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Clickable views are first found as a plain View, then cast for the field, and the same
    // object gets the listener and is kept for unbind; the description names both field and method
    // for error messages.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // post that re-enables clicks, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view so onViewClicked can switch on its id; all six listeners go to
        // that one method.
        target.onViewClicked(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    editSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput' and method 'onViewClicked'");
    target.btnSearchCleanInput = Utils.castView(view, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", RelativeLayout.class);
    cleanInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onViewClicked'");
    target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.tvStorageCount = Utils.findRequiredViewAsType(source, R.id.tv_storage_count, "field 'tvStorageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sort_by_price, "field 'sortByPrice' and method 'onViewClicked'");
    target.sortByPrice = Utils.castView(view, R.id.sort_by_price, "field 'sortByPrice'", TextView.class);
    sortByPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_count, "field 'sortByCount' and method 'onViewClicked'");
    target.sortByCount = Utils.castView(view, R.id.sort_by_count, "field 'sortByCount'", TextView.class);
    sortByCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // swipe_refresh_header, swipe_target and swipe_load_more_footer are the child ids
    // SwipeToLoadLayout uses to find its header, content and footer.
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listview'", RecyclerView.class);
    target.reBig = Utils.findRequiredViewAsType(source, R.id.re_big, "field 'reBig'", RelativeLayout.class);
    target.seachLayout = Utils.findRequiredViewAsType(source, R.id.seachLayout, "field 'seachLayout'", LinearLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
    target.include = Utils.findRequiredViewAsType(source, R.id.include, "field 'include'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothesClassifyActivity target = this.target;
    // Only the first call passes; it clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, the activity no longer holds its views; using one afterwards throws
    // NullPointerException.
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
    target.tvStorageCount = null;
    target.sortByPrice = null;
    target.sortByCount = null;
    target.listview = null;
    target.reBig = null;
    target.seachLayout = null;
    target.swipeRefreshHeader = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;
    target.include = null;

    // Listeners are removed through the kept views because the activity fields were just nulled;
    // this drops each listener's reference back to the activity.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    editSearchView.setOnClickListener(null);
    editSearchView = null;
    cleanInputView.setOnClickListener(null);
    cleanInputView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    sortByPriceView.setOnClickListener(null);
    sortByPriceView = null;
    sortByCountView.setOnClickListener(null);
    sortByCountView = null;
  }
}
