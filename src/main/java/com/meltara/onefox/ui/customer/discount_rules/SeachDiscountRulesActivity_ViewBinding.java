/*
 * Connects SeachDiscountRulesActivity to its layout: the constructor looks up each required view
 * by id, stores it in the matching activity field, and wires the clean-input and cancel buttons to
 * onViewClicked. unbind later clears those fields and detaches both click listeners. Construction
 * must come first, and unbind may run only once.
 */
package com.meltara.onefox.ui.customer.discount_rules;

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

public class SeachDiscountRulesActivity_ViewBinding implements Unbinder {
  private SeachDiscountRulesActivity target;

  /**
   * Kept so that unbind can remove the click listener from the clean-input button; the field below
   * does the same for the cancel button.
   */
  private View view2131296398;

  private View view2131296353;

  @UiThread
  public SeachDiscountRulesActivity_ViewBinding(SeachDiscountRulesActivity target) {
    // Given only an activity, the window's decor view becomes the root that is searched for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeachDiscountRulesActivity_ViewBinding(final SeachDiscountRulesActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the layout lacks the id or the view has another type, so a
    // layout change without matching fields stops the screen during creation.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput' and method 'onViewClicked'");
    target.btnSearchCleanInput = Utils.castView(view, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", RelativeLayout.class);
    view2131296398 = view;
    // Both buttons route to the same onViewClicked, which switches on the view id; the debouncing
    // listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeachDiscountRulesActivity target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.btnSearchCleanInput = null;
    target.btnCancel = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
