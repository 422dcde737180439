/*
 * Binds RFIDScanActivity's annotated fields to views found by id under a root view. Clicks on the
 * back and search areas are routed to its onViewClicked. unbind reverses all of this and may run
 * only once.
 */
package com.meltara.onefox.ui.my.hardware.RFID;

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

import com.meltara.onefox.R;

public class RFIDScanActivity_ViewBinding implements Unbinder {
  private RFIDScanActivity target;

  private View relativeBackView;

  private View relactiveRegisteredView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public RFIDScanActivity_ViewBinding(RFIDScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RFIDScanActivity_ViewBinding(final RFIDScanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.scanList = Utils.findRequiredViewAsType(source, R.id.scan_list, "field 'scanList'", RecyclerView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    // The view is kept so unbind can detach its click listener.
    relativeBackView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so one tap triggers one
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    relactiveRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.bondedList = Utils.findRequiredViewAsType(source, R.id.bonded_list, "field 'bondedList'", RecyclerView.class);
  }

  /**
   * Throws on a second call. Nulls the target's view fields and detaches both click listeners, so
   * the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    RFIDScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.scanList = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.bondedList = null;

    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
  }
}
