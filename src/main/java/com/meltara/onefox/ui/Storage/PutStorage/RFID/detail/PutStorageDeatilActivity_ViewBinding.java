/*
 * Binds PutStorageDeatilActivity's fields to the views in its layout, wires the back button's
 * click to onViewClicked, and releases all of these in unbind. The constructor looks up each view
 * by id under a root view and fails at once if one is missing or has the wrong type. unbind nulls
 * the same fields and removes the click listener, and it may run only once per binding.
 */
package com.meltara.onefox.ui.Storage.PutStorage.RFID.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltara.onefox.R;
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.RefreshHeadView;

public class PutStorageDeatilActivity_ViewBinding implements Unbinder {
  private PutStorageDeatilActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back button.
   */
  private View relativeBackView;

  @UiThread
  public PutStorageDeatilActivity_ViewBinding(PutStorageDeatilActivity target) {
    // When only the activity is given, the window's decor view is the root under which the ids are
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutStorageDeatilActivity_ViewBinding(final PutStorageDeatilActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.expectNum = Utils.findRequiredViewAsType(source, R.id.expectNum, "field 'expectNum'", TextView.class);
    target.differencesNum = Utils.findRequiredViewAsType(source, R.id.differencesNum, "field 'differencesNum'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    View view;
    // The message names both the field and the click method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the one in progress has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutStorageDeatilActivity target = this.target;
    // A second unbind finds target already null and throws, so a binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so afterwards the binding holds no reference to the activity.
    this.target = null;

    target.tvTitle = null;
    target.expectNum = null;
    target.differencesNum = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.swipeRefreshHeader = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.topLayout = null;
    target.swipeTarget = null;

    // Removing the listener also drops the activity, which the anonymous listener holds through
    // its captured target.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
  }
}
