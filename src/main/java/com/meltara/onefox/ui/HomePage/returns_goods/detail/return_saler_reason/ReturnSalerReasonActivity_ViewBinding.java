/*
 * Connects the reason screen's nine view fields to the views in its layout and routes clicks on
 * the back area and the right-hand header area to onViewClicked. The one-argument constructor
 * binds against the activity window's decor view, and the two-argument one does the lookups. It
 * also keeps the two clickable views so unbind can remove their listeners. unbind nulls every
 * field and listener and can run only once per binding.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.detail.return_saler_reason;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ReturnSalerReasonActivity_ViewBinding implements Unbinder {
  private ReturnSalerReasonActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back area.
   */
  private View view2131296909;

  /**
   * Kept only so that unbind can remove the click listener from the right-hand header area.
   */
  private View view2131296908;

  @UiThread
  public ReturnSalerReasonActivity_ViewBinding(ReturnSalerReasonActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnSalerReasonActivity_ViewBinding(final ReturnSalerReasonActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Looks the view up untyped and then casts it, because the same view object is also needed to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    view2131296909 = view;
    // DebouncingOnClickListener drops clicks that arrive before it has re-enabled itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.grideList = Utils.findRequiredViewAsType(source, R.id.grideList, "field 'grideList'", RecyclerView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnSalerReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.grideList = null;
    target.editContent = null;
    target.submitButton = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity after unbind.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
  }
}
