/*
 * Connects a MathBlueToohAdapter.ViewHolder to the views of one inflated row, and later detaches
 * it. The constructor looks up eight views by id in the given row and stores each one in the
 * holder field of the same name. unbind then sets the same fields to null, so the holder no longer
 * keeps the views. The binding keeps the holder in target between the two calls, and unbind may
 * run only once.
 */
package com.meltara.onefox.ui.my.hardware.Bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class MathBlueToohAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MathBlueToohAdapter.ViewHolder target;

  @UiThread
  public MathBlueToohAdapter$ViewHolder_ViewBinding(MathBlueToohAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id, or if the view is of another class;
    // the quoted field name goes into that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.deviceTime = Utils.findRequiredViewAsType(source, R.id.deviceTime, "field 'deviceTime'", TextView.class);
    target.defullDeviceButton = Utils.findRequiredViewAsType(source, R.id.defull_device_button, "field 'defullDeviceButton'", CheckBox.class);
    target.defullLayout = Utils.findRequiredViewAsType(source, R.id.defullLayout, "field 'defullLayout'", RelativeLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
    target.contentState = Utils.findRequiredViewAsType(source, R.id.contentState, "field 'contentState'", TextView.class);
    target.defulText = Utils.findRequiredViewAsType(source, R.id.defulText, "field 'defulText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MathBlueToohAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.deviceName = null;
    target.deviceTime = null;
    target.defullDeviceButton = null;
    target.defullLayout = null;
    target.itemLayout = null;
    target.contentState = null;
    target.defulText = null;
  }
}
