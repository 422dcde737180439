/*
 * Looks up NowPrintActivity's header, count, label-style, list and print views by resource id
 * under a root view and stores them in the activity's fields. It also routes clicks on the back
 * area, the right header area and the print button to the activity's single onViewClicked handler,
 * which tells them apart by view id. Binding must happen after the layout is inflated, because
 * every lookup is required and fails if the id is absent. unbind reverses all of this and may run
 * only once.
 */
package com.meltara.onefox.ui.Storage.nowPrint;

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

public class NowPrintActivity_ViewBinding implements Unbinder {
  private NowPrintActivity target;

  /**
   * Kept alongside the target's field so unbind can still reach the view to detach its listener
   * after the target's fields are nulled.
   */
  private View relativeBackView;

  private View relactiveRegisteredView;

  private View btnPrintView;

  @UiThread
  public NowPrintActivity_ViewBinding(NowPrintActivity target) {
    // The decor view is the root of the window's hierarchy, so this works only after
    // setContentView has put the layout into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NowPrintActivity_ViewBinding(final NowPrintActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Fetched as a plain View first, then cast, because the same view is needed both for the typed
    // field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on back or print
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    relactiveRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.reLableStyle = Utils.findRequiredViewAsType(source, R.id.re_lable_style, "field 'reLableStyle'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reBig = Utils.findRequiredViewAsType(source, R.id.re_big, "field 'reBig'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NowPrintActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a partial failure below leaves the binding marked as
    // unbound.
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.tvNum = null;
    target.reLableStyle = null;
    target.listview = null;
    target.btnPrint = null;
    target.reBig = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
  }
}
