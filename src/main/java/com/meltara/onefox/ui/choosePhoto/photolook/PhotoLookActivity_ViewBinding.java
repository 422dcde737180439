/*
 * Binds the views of a PhotoLookActivity's layout into the activity's fields and routes clicks on
 * three of them to its onViewClicked, then undoes all of this in unbind. The constructor looks up
 * each id under the given root, casts the view to the field's type and stores it. The three
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners later. unbind may run only after construction and only once, and it leaves every bound
 * field on the activity null.
 */
package com.meltara.onefox.ui.choosePhoto.photolook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;
import com.meltara.onefox.widget.ViewPagerFixed;

public class PhotoLookActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null here means unbind has already
   * run.
   */
  private PhotoLookActivity target;

  private View view2131296460;

  private View view2131296908;

  private View view2131296909;

  @UiThread
  public PhotoLookActivity_ViewBinding(PhotoLookActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must have called
    // setContentView before this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoLookActivity_ViewBinding(final PhotoLookActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerFixed.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // findRequiredView throws with the description string in its message when the id is missing,
    // and castView checks the view's type before the field is set.
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    view2131296908 = view;
    // The debouncing listener drops clicks that come in rapid succession. All three clickable
    // views pass the clicked view to the same onViewClicked, which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_image, "field 'chooseImage' and method 'onViewClicked'");
    target.chooseImage = Utils.castView(view, R.id.choose_image, "field 'chooseImage'", TextView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoLookActivity target = this.target;
    // A second call finds target already null and throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.topBar = null;
    target.chooseImage = null;
    target.bottomBar = null;
    target.content = null;

    // Removing the listeners breaks the link from these views back to the activity through the
    // anonymous listeners, which capture target.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
