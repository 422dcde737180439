/*
 * Binds the activity's views by id and wires click handling. The constructor looks up each
 * required view, casts it to the field's type and stores it on the activity. For the back, save
 * and area views it also attaches a debouncing listener that forwards to onViewClicked. unbind
 * reverses this by clearing the fields and listeners, and may run only once per binding.
 */
package com.meltara.onefox.ui.ShopInfo.editLoaction;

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

public class EditLoactionActivity_ViewBinding implements Unbinder {
  private EditLoactionActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's fields have been nulled.
   */
  private View relativeBackView;
  private View relactiveRegisteredView;
  private View areaView;

  @UiThread
  public EditLoactionActivity_ViewBinding(EditLoactionActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLoactionActivity_ViewBinding(final EditLoactionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type,
    // naming the quoted field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // Debouncing drops a tap that arrives before the previous one has been handled, so
    // onViewClicked is not run twice for one quick double tap.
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
    target.titleArea = Utils.findRequiredViewAsType(source, R.id.title_area, "field 'titleArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onViewClicked'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleStreet = Utils.findRequiredViewAsType(source, R.id.title_street, "field 'titleStreet'", TextView.class);
    target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", NOEmojiEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditLoactionActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.titleArea = null;
    target.area = null;
    target.titleStreet = null;
    target.street = null;
    target.location = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
    areaView.setOnClickListener(null);
    areaView = null;
  }
}
