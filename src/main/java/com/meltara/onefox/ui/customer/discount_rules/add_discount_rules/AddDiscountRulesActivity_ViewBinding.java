/*
 * Binds the discount-rules activity's view fields by finding each id in a source view and casting
 * it to the field's type, and routes clicks on four of those views to the activity's
 * onViewClicked. The one-argument constructor searches the whole activity window. Any id the
 * layout lacks makes the lookup fail, so the bind fails as a whole rather than leaving a field
 * null. unbind reverses the work: it nulls every field and detaches the four listeners, and may
 * run only once per binding.
 */
package com.meltara.onefox.ui.customer.discount_rules.add_discount_rules;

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

public class AddDiscountRulesActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private AddDiscountRulesActivity target;

  /**
   * These four views are the only ones given click listeners. They are kept so unbind can remove
   * those listeners without looking the ids up again.
   */
  private View editSearchView;
  private View relativeBackView;
  private View sortByPriceView;
  private View sortByCountView;

  @UiThread
  public AddDiscountRulesActivity_ViewBinding(AddDiscountRulesActivity target) {
    // The decor view is the root of the activity window, so lookups reach everything placed by
    // setContentView. This constructor must therefore run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDiscountRulesActivity_ViewBinding(final AddDiscountRulesActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so a missing-view failure tells which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    editSearchView = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has
    // settled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, which must tell the clicked views apart
        // itself, for example by id.
        target.onViewClicked(p0);
      }
    });
    target.typeList = Utils.findRequiredViewAsType(source, R.id.typeList, "field 'typeList'", RecyclerView.class);
    target.rulesAllNum = Utils.findRequiredViewAsType(source, R.id.rulesAllNum, "field 'rulesAllNum'", TextView.class);
    // The field name differs from its id: in the layout this list is the view with id
    // swipe_target.
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listview'", RecyclerView.class);
    target.shopIamge = Utils.findRequiredViewAsType(source, R.id.shopIamge, "field 'shopIamge'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    target.btnSearchCleanInput = Utils.findRequiredViewAsType(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", RelativeLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.seachLayout = Utils.findRequiredViewAsType(source, R.id.seachLayout, "field 'seachLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_by_price, "field 'sortByPrice' and method 'onViewClicked'");
    target.sortByPrice = Utils.castView(view, R.id.sort_by_price, "field 'sortByPrice'", TextView.class);
    sortByPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_count, "field 'sortByCount' and method 'onViewClicked'");
    target.sortByCount = Utils.castView(view, R.id.sort_by_count, "field 'sortByCount'", TextView.class);
    sortByCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh header, load-more footer and SwipeToLoadLayout are bound like plain fields; no
    // listeners are attached here.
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
    AddDiscountRulesActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the activity's fields.
    this.target = null;

    target.tvTitle = null;
    target.editSearch = null;
    target.typeList = null;
    target.rulesAllNum = null;
    target.listview = null;
    target.shopIamge = null;
    target.titleLayout = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.searchImg = null;
    target.btnSearchCleanInput = null;
    target.searchBar = null;
    target.btnCancel = null;
    target.seachLayout = null;
    target.sortByPrice = null;
    target.sortByCount = null;
    target.swipeRefreshHeader = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;
    target.include = null;

    // Removing the listeners matters because each anonymous listener captures the activity.
    // Without this, the views would keep the activity reachable.
    editSearchView.setOnClickListener(null);
    editSearchView = null;
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    sortByPriceView.setOnClickListener(null);
    sortByPriceView = null;
    sortByCountView.setOnClickListener(null);
    sortByCountView = null;
  }
}
