/*
 * Looks up each of FindGoodsActivity's views by id and stores them in its fields; the only state
 * is the target and the two clickable views. The one-argument constructor searches the whole
 * window, and the two-argument one searches any root view it is given. Any required view that is
 * missing, or is of the wrong type, makes the constructor throw. The button and back views are
 * kept here so that unbind can take their listeners off again.
 */
package com.meltara.onefox.ui.Storage.findGoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

/**
 * Binds the views of FindGoodsActivity and routes the back and start buttons to its
 * onViewClicked; unbind() releases them and may be called only once.
 */
public class FindGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as released.
   */
  private FindGoodsActivity target;

  /**
   * The back view has no field on the activity, so this reference is the only way unbind can reach
   * it.
   */
  private View relativeBackView;

  private View btnStartView;

  @UiThread
  public FindGoodsActivity_ViewBinding(FindGoodsActivity target) {
    // The decor view holds the whole window, so the activity's layout must be set before this runs
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindGoodsActivity_ViewBinding(final FindGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsArg = Utils.findRequiredViewAsType(source, R.id.goodsArg, "field 'goodsArg'", TextView.class);
    target.goodsCodes = Utils.findRequiredViewAsType(source, R.id.goodsCodes, "field 'goodsCodes'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // The start button is bound both as a field and as a click target, so it is looked up as a
    // plain View first and cast to TextView after.
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", TextView.class);
    btnStartView = view;
    // The debouncing listener lets a quick double tap call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is only wired for clicks, so it is found but not cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
    relativeBackView = view;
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
    FindGoodsActivity target = this.target;
    // A second call to unbind throws here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.goodsImage = null;
    target.goodsName = null;
    target.goodsArg = null;
    target.goodsCodes = null;
    target.tvResult = null;
    target.btnStart = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, alive.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
  }
}
