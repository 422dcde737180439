/*
 * Connects SizeActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it in the
 * activity. It gives six views a click listener that forwards to onViewClicked and keeps its own
 * reference to each of them. unbind uses those references to detach the listeners, nulls every
 * field it set, and may run only once.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.size;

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

public class SizeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses its null value to detect a second call.
   */
  private SizeActivity target;

  /**
   * One of six references to clickable views; each is assigned once in the constructor and cleared
   * in unbind.
   */
  private View view2131296908;

  private View view2131296909;

  private View view2131296362;

  private View view2131296364;

  private View view2131296360;

  private View view2131296366;

  /**
   * Binds against the window's decor view, so any view in the activity's content can be found by
   * id.
   */
  @UiThread
  public SizeActivity_ViewBinding(SizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if an id is missing from the layout or the view has the wrong
   * type, ButterKnife throws, and the description string names the field or method in the message.
   */
  @UiThread
  public SizeActivity_ViewBinding(final SizeActivity target, View source) {
    this.target = target;

    // Reused as a scratch variable for each view that needs both a field and a click listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Views that are both fields and click targets are found first as a plain View and then cast,
    // so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    view2131296909 = view;
    // DebouncingOnClickListener drops clicks that arrive before it is re-enabled on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.topProClasses = Utils.findRequiredViewAsType(source, R.id.top_pro_classes, "field 'topProClasses'", TextView.class);
    target.tvSizeNorm = Utils.findRequiredViewAsType(source, R.id.tv_size_norm, "field 'tvSizeNorm'", TextView.class);
    target.btnDeleteSizeNorm = Utils.findRequiredViewAsType(source, R.id.btn_delete_size_norm, "field 'btnDeleteSizeNorm'", TextView.class);
    target.reNorm = Utils.findRequiredViewAsType(source, R.id.re_norm, "field 'reNorm'", RelativeLayout.class);
    target.topTvBodily = Utils.findRequiredViewAsType(source, R.id.top_tv_bodily, "field 'topTvBodily'", TextView.class);
    target.tvBodily = Utils.findRequiredViewAsType(source, R.id.tv_bodily, "field 'tvBodily'", TextView.class);
    target.btnDeleteBodily = Utils.findRequiredViewAsType(source, R.id.btn_delete_bodily, "field 'btnDeleteBodily'", TextView.class);
    target.reBodily = Utils.findRequiredViewAsType(source, R.id.re_bodily, "field 'reBodily'", RelativeLayout.class);
    target.topBodyHeight = Utils.findRequiredViewAsType(source, R.id.top_body_height, "field 'topBodyHeight'", TextView.class);
    target.tvBodyHeight = Utils.findRequiredViewAsType(source, R.id.tv_body_height, "field 'tvBodyHeight'", TextView.class);
    target.btnDeleteBodyHeight = Utils.findRequiredViewAsType(source, R.id.btn_delete_body_height, "field 'btnDeleteBodyHeight'", TextView.class);
    target.reBodyHeight = Utils.findRequiredViewAsType(source, R.id.re_body_height, "field 'reBodyHeight'", RelativeLayout.class);
    target.topWaistline = Utils.findRequiredViewAsType(source, R.id.top_waistline, "field 'topWaistline'", TextView.class);
    target.tvWaistline = Utils.findRequiredViewAsType(source, R.id.tv_waistline, "field 'tvWaistline'", TextView.class);
    target.btnDeleteWaistline = Utils.findRequiredViewAsType(source, R.id.btn_delete_waistline, "field 'btnDeleteWaistline'", TextView.class);
    target.reWaistline = Utils.findRequiredViewAsType(source, R.id.re_waistline, "field 'reWaistline'", RelativeLayout.class);
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);
    target.listClasses = Utils.findRequiredViewAsType(source, R.id.list_classes, "field 'listClasses'", RecyclerView.class);
    target.reBig = Utils.findRequiredViewAsType(source, R.id.re_big, "field 'reBig'", RelativeLayout.class);
    // The four delete containers are click targets only and have no field in the activity, so the
    // reference kept here is their only one.
    view = Utils.findRequiredView(source, R.id.btn_delete_size_norm_lay, "method 'onViewClicked'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_bodily_lay, "method 'onViewClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_body_height_lay, "method 'onViewClicked'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_waistline_lay, "method 'onViewClicked'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops every view reference and detaches the six listeners, so the views no longer hold the
   * activity through their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    SizeActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its hold on the view tree.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.topProClasses = null;
    target.tvSizeNorm = null;
    target.btnDeleteSizeNorm = null;
    target.reNorm = null;
    target.topTvBodily = null;
    target.tvBodily = null;
    target.btnDeleteBodily = null;
    target.reBodily = null;
    target.topBodyHeight = null;
    target.tvBodyHeight = null;
    target.btnDeleteBodyHeight = null;
    target.reBodyHeight = null;
    target.topWaistline = null;
    target.tvWaistline = null;
    target.btnDeleteWaistline = null;
    target.reWaistline = null;
    target.listTitle = null;
    target.listClasses = null;
    target.reBig = null;

    // Each listener is removed before its reference is nulled, since after nulling nothing is left
    // to call setOnClickListener on.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
