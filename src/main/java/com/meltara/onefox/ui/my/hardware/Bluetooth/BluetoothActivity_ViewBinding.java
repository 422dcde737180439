/*
 * Binds BluetoothActivity's views by id into its fields and routes clicks on the back and search
 * rows to onViewClicked. Each lookup throws if the view is missing or has the wrong type, naming
 * the field in the message. unbind() reverses the work, clearing the fields and listeners, and may
 * be called only once.
 */
package com.meltara.onefox.ui.my.hardware.Bluetooth;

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

public class BluetoothActivity_ViewBinding implements Unbinder {
  private BluetoothActivity target;

  private View relativeBackView;

  private View relactiveRegisteredView;

  @UiThread
  public BluetoothActivity_ViewBinding(BluetoothActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothActivity_ViewBinding(final BluetoothActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.scanList = Utils.findRequiredViewAsType(source, R.id.scan_list, "field 'scanList'", RecyclerView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // This view is both a field and a click target, so it is cast separately and kept so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // Butter Knife's debouncing listener drops a second click arriving in the same frame, so a
    // double tap calls onViewClicked once.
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
    target.bondedList = Utils.findRequiredViewAsType(source, R.id.bonded_list, "field 'bondedList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.scanList = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.bondedList = null;

    // Listeners are removed so the views no longer refer back to the activity through this
    // binding.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;

    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
  }
}
