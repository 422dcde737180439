/*
 * Links EditEmailActivity's annotated fields to views found by id under a root view. Clicks on the
 * back, save and clear views are sent to the activity's onViewClicked. The constructor does every
 * lookup and installs the listeners. unbind undoes this once: it nulls the activity's fields and
 * detaches the three listeners. Clicks pass through ButterKnife's DebouncingOnClickListener before
 * they reach the activity.
 */
package com.meltara.onefox.ui.ShopInfo.edit_email;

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

public class EditEmailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private EditEmailActivity target;

  /**
   * Back view, kept so that unbind can remove its click listener.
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
  public EditEmailActivity_ViewBinding(EditEmailActivity target) {
    // Searches from the window's decor view, so each id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEmailActivity_ViewBinding(final EditEmailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type; the
    // description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Each of the three clickable views is found once, cast to its field type, and stored for
    // unbind. Its listener forwards the clicked view to onViewClicked, which switches on its id.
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
    EditEmailActivity target = this.target;
    // A second call throws, because the first call already cleared target.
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

    // Detaching the listeners drops the views' references to the activity, which the anonymous
    // listeners captured.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
