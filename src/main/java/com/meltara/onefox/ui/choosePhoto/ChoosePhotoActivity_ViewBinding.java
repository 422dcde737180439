/*
 * Looks up ChoosePhotoActivity's grid and the two count labels under a root view and stores them
 * in its fields. It routes debounced clicks on the header's right area and back area to
 * onViewClicked, which tells them apart by view id. Those two views are stored only here, so
 * unbind can still remove their listeners after the target's fields are cleared. unbind may run
 * only once.
 */
package com.meltara.onefox.ui.choosePhoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ChoosePhotoActivity_ViewBinding implements Unbinder {
  private ChoosePhotoActivity target;

  private View relactiveRegisteredView;

  private View relativeBackView;

  @UiThread
  public ChoosePhotoActivity_ViewBinding(ChoosePhotoActivity target) {
    // Uses the window's decor view, so this must run after setContentView; otherwise the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePhotoActivity_ViewBinding(final ChoosePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
    target.textChoose = Utils.findRequiredViewAsType(source, R.id.textChoose, "field 'textChoose'", TextView.class);
    target.allChoose = Utils.findRequiredViewAsType(source, R.id.allChoose, "field 'allChoose'", TextView.class);
    // This view has no field on the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "method 'onViewClicked'");
    relactiveRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ChoosePhotoActivity target = this.target;
    // A repeated unbind throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.textChoose = null;
    target.allChoose = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
  }
}
