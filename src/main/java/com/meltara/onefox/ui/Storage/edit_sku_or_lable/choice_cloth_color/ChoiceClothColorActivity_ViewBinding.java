/*
 * Connects ChoiceClothColorActivity to its layout. Three view fields are looked up by id from the
 * given root. The back, save and search views each get a debouncing click listener that forwards
 * to onViewClicked, which tells them apart by view id. unbind clears the fields and the listeners
 * and drops its own references, and it may run only once.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_color;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ChoiceClothColorActivity_ViewBinding implements Unbinder {
  private ChoiceClothColorActivity target;

  /**
   * Click views are kept here so that unbind can remove their listeners. The activity holds no
   * fields for them.
   */
  private View relativeBackView;

  private View relactiveRegisteredView;

  private View editSearchView;

  @UiThread
  public ChoiceClothColorActivity_ViewBinding(ChoiceClothColorActivity target) {
    // The one-argument form searches from the window's decor view, so ids anywhere in the
    // activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceClothColorActivity_ViewBinding(final ChoiceClothColorActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.mRecyList = Utils.findRequiredViewAsType(source, R.id.mRecyList, "field 'mRecyList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
    relativeBackView = view;
    // DebouncingOnClickListener ignores another click that arrives before it re-enables itself on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "method 'onViewClicked'");
    relactiveRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "method 'onViewClicked'");
    editSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceClothColorActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.mRecyList = null;

    // After this, the views no longer call back into the activity.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
    editSearchView.setOnClickListener(null);
    editSearchView = null;
  }
}
