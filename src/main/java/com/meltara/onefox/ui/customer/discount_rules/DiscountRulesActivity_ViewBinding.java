/*
 * Wires the discount rules screen's views into its activity. The constructor looks up each view by
 * id under the given root and stores it in the matching activity field. Seven of those views also
 * get a debouncing click listener that forwards the click to the activity's single onViewClicked
 * handler. Those seven views are kept here as well, so that unbind can detach their listeners.
 * unbind reverses all of this exactly once: it nulls every activity field and listener, and a
 * second call throws.
 */
package com.meltara.onefox.ui.customer.discount_rules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class DiscountRulesActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private DiscountRulesActivity target;

  /**
   * These views had click listeners attached and are held only so unbind can remove those
   * listeners. The activity's own fields for the same views are nulled separately.
   */
  private View clickViewRelativeBack;
  private View clickViewRelactiveRegistered;
  private View clickViewRulesAdd;
  private View clickViewSortByPrice;
  private View clickViewSortByCount;
  private View clickViewChooseLayout;
  private View clickViewDelChoiceLayout;

  @UiThread
  public DiscountRulesActivity_ViewBinding(DiscountRulesActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window. The activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountRulesActivity_ViewBinding(final DiscountRulesActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails with an exception if the id is absent under source or the
    // view is not of the named class. The quoted text names the field in that error, so the layout
    // and these ids must change together.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rulesAllNum = Utils.findRequiredViewAsType(source, R.id.rulesAllNum, "field 'rulesAllNum'", TextView.class);
    target.chooseImage = Utils.findRequiredViewAsType(source, R.id.chooseImage, "field 'chooseImage'", ImageView.class);
    target.allChoiceText = Utils.findRequiredViewAsType(source, R.id.allChoiceText, "field 'allChoiceText'", TextView.class);
    target.allDeteleLayout = Utils.findRequiredViewAsType(source, R.id.allDeteleLayout, "field 'allDeteleLayout'", RelativeLayout.class);
    target.shopIamge = Utils.findRequiredViewAsType(source, R.id.shopIamge, "field 'shopIamge'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Each clickable view is found once as a plain View and cast for the activity field. The same
    // reference is kept in a clickView field so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    clickViewRelativeBack = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on the main thread, so
    // a quick double tap reaches onViewClicked once. All seven views share that one handler, and
    // the clicked view passed in is the only thing that tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    clickViewRelactiveRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rulesAdd, "field 'rulesAdd' and method 'onViewClicked'");
    target.rulesAdd = Utils.castView(view, R.id.rulesAdd, "field 'rulesAdd'", ImageView.class);
    clickViewRulesAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_price, "field 'sortByPrice' and method 'onViewClicked'");
    target.sortByPrice = Utils.castView(view, R.id.sort_by_price, "field 'sortByPrice'", TextView.class);
    clickViewSortByPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_count, "field 'sortByCount' and method 'onViewClicked'");
    target.sortByCount = Utils.castView(view, R.id.sort_by_count, "field 'sortByCount'", TextView.class);
    clickViewSortByCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh header, load-more footer and their swipe layout are bound as their own classes,
    // so a layout change to another type fails here rather than later.
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.chooseLayout, "field 'chooseLayout' and method 'onViewClicked'");
    target.chooseLayout = Utils.castView(view, R.id.chooseLayout, "field 'chooseLayout'", RelativeLayout.class);
    clickViewChooseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delChoiceLayout, "field 'delChoiceLayout' and method 'onViewClicked'");
    target.delChoiceLayout = Utils.castView(view, R.id.delChoiceLayout, "field 'delChoiceLayout'", RelativeLayout.class);
    clickViewDelChoiceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state image, text and container are bound like the others and are required to
    // exist in the layout, even while hidden.
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
    target.include = Utils.findRequiredViewAsType(source, R.id.include, "field 'include'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before anything else, so a second unbind
    // hits the null check and throws instead of running again.
    DiscountRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it no longer holds its views. Any access to them
    // after unbind gets null.
    target.swipeTarget = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rulesAllNum = null;
    target.chooseImage = null;
    target.allChoiceText = null;
    target.allDeteleLayout = null;
    target.shopIamge = null;
    target.titleLayout = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.rulesAdd = null;
    target.sortByPrice = null;
    target.sortByCount = null;
    target.swipeRefreshHeader = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.chooseLayout = null;
    target.delChoiceLayout = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;
    target.include = null;

    // Removes each listener before dropping the reference. Each listener captures the activity, so
    // otherwise the views would keep the activity reachable.
    clickViewRelativeBack.setOnClickListener(null);
    clickViewRelativeBack = null;
    clickViewRelactiveRegistered.setOnClickListener(null);
    clickViewRelactiveRegistered = null;
    clickViewRulesAdd.setOnClickListener(null);
    clickViewRulesAdd = null;
    clickViewSortByPrice.setOnClickListener(null);
    clickViewSortByPrice = null;
    clickViewSortByCount.setOnClickListener(null);
    clickViewSortByCount = null;
    clickViewChooseLayout.setOnClickListener(null);
    clickViewChooseLayout = null;
    clickViewDelChoiceLayout.setOnClickListener(null);
    clickViewDelChoiceLayout = null;
  }
}
