/*
 * Wires RFIDPutStorageActivity's view fields and its onViewClicked handler to the inflated layout,
 * and undoes that wiring in unbind(). The constructor finds each id under the source view and
 * assigns it to the matching activity field. For the five clickable ids (back, staging tab,
 * history tab, sort, exchange), it also keeps the view in a field and attaches a listener that
 * calls onViewClicked. unbind() nulls every activity field, detaches those five listeners, and
 * throws if the binding was already cleared.
 */
package com.meltara.onefox.ui.Storage.PutStorage.RFID;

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

public class RFIDPutStorageActivity_ViewBinding implements Unbinder {
  private RFIDPutStorageActivity target;

  /**
   * Exactly the views that get click listeners; they are held so unbind() can detach those
   * listeners.
   */
  private View relativeBackClickView;
  private View stagingLayoutClickView;
  private View historyLayoutClickView;
  private View sortByLayoutClickView;
  private View exchangeButtonClickView;

  @UiThread
  public RFIDPutStorageActivity_ViewBinding(RFIDPutStorageActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RFIDPutStorageActivity_ViewBinding(final RFIDPutStorageActivity target, View source) {
    this.target = target;

    // Reused for each clickable id. The view is found untyped first so the same object can be cast
    // into the field and also given the listener.
    View view;
    // A missing id or a view of another class makes the lookup throw with the quoted description,
    // so binding fails at once instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.stagingTitle = Utils.findRequiredViewAsType(source, R.id.stagingTitle, "field 'stagingTitle'", TextView.class);
    target.stagingLine = Utils.findRequiredViewAsType(source, R.id.stagingLine, "field 'stagingLine'", TextView.class);
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.historyTitle, "field 'historyTitle'", TextView.class);
    target.historyLine = Utils.findRequiredViewAsType(source, R.id.historyLine, "field 'historyLine'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // The description names both the field and onViewClicked, because this view serves both.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click's re-enable step
    // has run on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked switches on v.getId(), so one handler serves all five views.
        target.onViewClicked(v);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one call.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.stagingLayout, "field 'stagingLayout' and method 'onViewClicked'");
    target.stagingLayout = Utils.castView(view, R.id.stagingLayout, "field 'stagingLayout'", RelativeLayout.class);
    stagingLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.historyLayout, "field 'historyLayout' and method 'onViewClicked'");
    target.historyLayout = Utils.castView(view, R.id.historyLayout, "field 'historyLayout'", RelativeLayout.class);
    historyLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", RelativeLayout.class);
    target.sortByTime = Utils.findRequiredViewAsType(source, R.id.sort_by_time, "field 'sortByTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sort_by_Layout, "field 'sortByLayout' and method 'onViewClicked'");
    target.sortByLayout = Utils.castView(view, R.id.sort_by_Layout, "field 'sortByLayout'", RelativeLayout.class);
    sortByLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", RelativeLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.exchangeButton, "field 'exchangeButton' and method 'onViewClicked'");
    target.exchangeButton = Utils.castView(view, R.id.exchangeButton, "field 'exchangeButton'", TextView.class);
    exchangeButtonClickView = view;
    // The exchange button gets the same debouncing, so a double tap starts BillActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.exchangeButtonLayout = Utils.findRequiredViewAsType(source, R.id.exchangeButtonLayout, "field 'exchangeButtonLayout'", LinearLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RFIDPutStorageActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view hierarchy.
    target.tvTitle = null;
    target.stagingTitle = null;
    target.stagingLine = null;
    target.historyTitle = null;
    target.historyLine = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.stagingLayout = null;
    target.historyLayout = null;
    target.tabLayout = null;
    target.sortByTime = null;
    target.sortByLayout = null;
    target.timeLayout = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.exchangeButton = null;
    target.exchangeButtonLayout = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;

    // Setting the listener to null drops the anonymous listener and its reference to the activity;
    // the view field is then cleared as well.
    relativeBackClickView.setOnClickListener(null);
    relativeBackClickView = null;
    stagingLayoutClickView.setOnClickListener(null);
    stagingLayoutClickView = null;
    historyLayoutClickView.setOnClickListener(null);
    historyLayoutClickView = null;
    sortByLayoutClickView.setOnClickListener(null);
    sortByLayoutClickView = null;
    exchangeButtonClickView.setOnClickListener(null);
    exchangeButtonClickView = null;
  }
}
