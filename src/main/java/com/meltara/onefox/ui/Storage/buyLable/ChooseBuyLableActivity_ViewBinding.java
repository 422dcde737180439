/*
 * Binds the views of ChooseBuyLableActivity's layout into the activity's fields and routes their
 * clicks, following ButterKnife's Unbinder contract. The constructor finds each required view
 * under a source root and casts it into the matching target field. Twelve of those views also get
 * a DebouncingOnClickListener that forwards the click to the single target.onViewClicked, which
 * must tell them apart by the View it is handed. Each clickable view is also kept in a private
 * field here so that unbind can detach exactly those listeners. unbind may succeed only once after
 * construction; it clears the target's view fields and every listener this object attached.
 */
package com.meltara.onefox.ui.Storage.buyLable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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

public class ChooseBuyLableActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind; null afterwards, which is how unbind detects a second
   * call.
   */
  private ChooseBuyLableActivity target;

  /**
   * Each view-numbered field keeps one view that received a click listener in the constructor
   * (this one the relativeBack layout, per its assignment below), so unbind can remove that
   * listener; views bound without a listener are not kept.
   */
  private View view2131296909;

  private View view2131296908;

  private View view2131296558;

  private View view2131296398;

  private View view2131296968;

  private View view2131297016;

  private View view2131297014;

  private View view2131296894;

  private View view2131296346;

  private View view2131297015;

  private View view2131296861;

  private View view2131296391;

  @UiThread
  public ChooseBuyLableActivity_ViewBinding(ChooseBuyLableActivity target) {
    // Searches from the window's decor view, so every id below is looked up across the whole
    // activity window; the content view must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBuyLableActivity_ViewBinding(final ChooseBuyLableActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the target field, saved in its own
    // field, then given its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // findRequiredView throws if the id is missing under source; the description string only feeds
    // that error message, naming both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    view2131296909 = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been re-enabled on the main thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    // The search EditText gets a click listener too, so a tap on it reaches onViewClicked; text
    // changes are not bound here.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput' and method 'onViewClicked'");
    target.btnSearchCleanInput = Utils.castView(view, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", RelativeLayout.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onViewClicked'");
    target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here, views bound without a handler are found and cast in one step; no view reference
    // is saved for them, so unbind only nulls their target fields.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.seachLayout = Utils.findRequiredViewAsType(source, R.id.seachLayout, "field 'seachLayout'", LinearLayout.class);
    target.grideList = Utils.findRequiredViewAsType(source, R.id.grideList, "field 'grideList'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tvStorageCount = Utils.findRequiredViewAsType(source, R.id.tv_storage_count, "field 'tvStorageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sort_by_price, "field 'sortByPrice' and method 'onViewClicked'");
    target.sortByPrice = Utils.castView(view, R.id.sort_by_price, "field 'sortByPrice'", TextView.class);
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_count, "field 'sortByCount' and method 'onViewClicked'");
    target.sortByCount = Utils.castView(view, R.id.sort_by_count, "field 'sortByCount'", TextView.class);
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
    // The listview field is filled from R.id.swipe_target rather than an id matching its name, so
    // a layout edit must keep that id on this RecyclerView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listview'", RecyclerView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
    // checkboxAll is bound without a listener; the click that toggles selection comes from
    // re_check_all below, so the handler must update the checkbox itself.
    target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    target.tvCheckAllCount = Utils.findRequiredViewAsType(source, R.id.tv_check_all_count, "field 'tvCheckAllCount'", TextView.class);
    target.imgShopCart = Utils.findRequiredViewAsType(source, R.id.img_shop_cart, "field 'imgShopCart'", ImageView.class);
    target.tvShopCartNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_num, "field 'tvShopCartNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_shop_cart, "field 'reShopCart' and method 'onViewClicked'");
    target.reShopCart = Utils.castView(view, R.id.re_shop_cart, "field 'reShopCart'", RelativeLayout.class);
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_price_count, "field 'tvPriceCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'btnAddToCart' and method 'onViewClicked'");
    target.btnAddToCart = Utils.castView(view, R.id.btn_add_to_cart, "field 'btnAddToCart'", TextView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reBottom = Utils.findRequiredViewAsType(source, R.id.re_bottom, "field 'reBottom'", RelativeLayout.class);
    target.reBig = Utils.findRequiredViewAsType(source, R.id.re_big, "field 'reBig'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_by_day, "field 'sortByDay' and method 'onViewClicked'");
    target.sortByDay = Utils.castView(view, R.id.sort_by_day, "field 'sortByDay'", TextView.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // re_check_all and btn_print_to_cart are bound for clicks only: the target has no field for
    // them, so only their saved views, and no target fields, are cleared in unbind.
    view = Utils.findRequiredView(source, R.id.re_check_all, "method 'onViewClicked'");
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print_to_cart, "method 'onViewClicked'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the remaining statements can still
    // reach the activity while this binding already reads as spent.
    ChooseBuyLableActivity target = this.target;
    // A second unbind finds null here and throws instead of touching the activity's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, one for one; a field added to the constructor
    // needs a matching line here, or the activity keeps a reference after unbind.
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
    target.listview = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;
    target.checkboxAll = null;
    target.tvCheckAllCount = null;
    target.imgShopCart = null;
    target.tvShopCartNum = null;
    target.reShopCart = null;
    target.tvPriceCount = null;
    target.btnAddToCart = null;
    target.reBottom = null;
    target.reBig = null;
    target.sortByDay = null;

    // Each listener is removed before its saved view is dropped; the anonymous listeners capture
    // target, so leaving one on a view would keep the activity reachable from that view after
    // unbind.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
