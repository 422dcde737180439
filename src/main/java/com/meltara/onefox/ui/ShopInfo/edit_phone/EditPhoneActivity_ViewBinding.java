/*
 * Links EditPhoneActivity's annotated fields to views found by id under a root view. Clicks on the
 * back, save and clear views are forwarded to onViewClicked. The constructor performs every lookup
 * and sets the listeners. unbind undoes this exactly once: it nulls the activity's view fields and
 * removes the three listeners. Clicks are wrapped in ButterKnife's DebouncingOnClickListener
 * before reaching the activity.
 */
package com.meltara.onefox.ui.ShopInfo.edit_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;
import com.meltara.onefox.widget.NOEmojiEditText;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it, which lets a repeated unbind be detected.
   */
  private EditPhoneActivity target;

  /**
   * Back view, kept so unbind can remove its click listener.
   */
  private View view2131296909;

  /**
   * Save view, kept for listener removal in unbind.
   */
  private View view2131296908;

  /**
   * Clear-input view, kept for listener removal in unbind.
   */
  private View view2131296467;

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has another view type, with the description
    // string naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // The clickable views are each found once, cast, and stored for unbind. Each gets a listener
    // that passes the clicked view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    view2131296909 = view;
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
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", NOEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.clean_input, "field 'cleanInput' and method 'onViewClicked'");
    target.cleanInput = Utils.castView(view, R.id.clean_input, "field 'cleanInput'", ImageView.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputHint = Utils.findRequiredViewAsType(source, R.id.input_hint, "field 'inputHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPhoneActivity target = this.target;
    // Throws on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.name = null;
    target.cleanInput = null;
    target.inputHint = null;

    // Removing the listeners releases the views' references to the captured activity.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
