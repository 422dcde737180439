/*
 * Connects the RFIDDetailActivity fields to views found by id under a source view and routes
 * clicks on the back and save views to onViewClicked. The constructor does all lookups up front,
 * so a missing id or wrong view type fails at bind time. unbind reverses this once, nulling the
 * activity's view fields and removing the two click listeners.
 */
package com.meltara.onefox.ui.my.hardware.RFID;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class RFIDDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private RFIDDetailActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View relativeBackView;

  private View registeredView;

  @UiThread
  public RFIDDetailActivity_ViewBinding(RFIDDetailActivity target) {
    // Uses the activity window's decor view as the root to search, so every bound id must be in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RFIDDetailActivity_ViewBinding(final RFIDDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // The back view is both stored in a field and given a click handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // Debouncing drops rapid repeat clicks, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.deviceType, "field 'deviceType'", TextView.class);
    target.deviceSerialNumber = Utils.findRequiredViewAsType(source, R.id.deviceSerialNumber, "field 'deviceSerialNumber'", TextView.class);
    target.deviceTime = Utils.findRequiredViewAsType(source, R.id.deviceTime, "field 'deviceTime'", TextView.class);
    target.defullDevice = Utils.findRequiredViewAsType(source, R.id.defull_device, "field 'defullDevice'", CheckBox.class);
    target.salesSeekBar = Utils.findRequiredViewAsType(source, R.id.salesSeekBar, "field 'salesSeekBar'", SeekBar.class);
    target.salesText = Utils.findRequiredViewAsType(source, R.id.salesText, "field 'salesText'", TextView.class);
    target.forTheSeekBar = Utils.findRequiredViewAsType(source, R.id.forTheSeekBar, "field 'forTheSeekBar'", SeekBar.class);
    target.forTheText = Utils.findRequiredViewAsType(source, R.id.forTheText, "field 'forTheText'", TextView.class);
    target.returnSeekBar = Utils.findRequiredViewAsType(source, R.id.returnSeekBar, "field 'returnSeekBar'", SeekBar.class);
    target.returnText = Utils.findRequiredViewAsType(source, R.id.returnText, "field 'returnText'", TextView.class);
    target.inventorySeekBar = Utils.findRequiredViewAsType(source, R.id.inventorySeekBar, "field 'inventorySeekBar'", SeekBar.class);
    target.inventoryText = Utils.findRequiredViewAsType(source, R.id.inventoryText, "field 'inventoryText'", TextView.class);
    // The save view has no field on the activity; it is found only to attach the click handler,
    // and the reference is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "method 'onViewClicked'");
    registeredView = view;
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
    RFIDDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.relativeBack = null;
    target.deviceName = null;
    target.editName = null;
    target.deviceType = null;
    target.deviceSerialNumber = null;
    target.deviceTime = null;
    target.defullDevice = null;
    target.salesSeekBar = null;
    target.salesText = null;
    target.forTheSeekBar = null;
    target.forTheText = null;
    target.returnSeekBar = null;
    target.returnText = null;
    target.inventorySeekBar = null;
    target.inventoryText = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // handlers after unbinding.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    registeredView.setOnClickListener(null);
    registeredView = null;
  }
}
