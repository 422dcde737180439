/*
 * Connects a UserBluetoothAdapter.ViewHolder to the views of one row, and detaches it again. The
 * constructor finds seven views by id in the row and stores each one in the holder field of the
 * same name. unbind drops the holder reference first and then sets those fields to null, so a
 * second call throws.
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

public class UserBluetoothAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserBluetoothAdapter.ViewHolder target;

  @UiThread
  public UserBluetoothAdapter$ViewHolder_ViewBinding(UserBluetoothAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id, or if the view has another class.
    // The adapter inflates the same row layout as the printer list, but this holder has no field
    // for that layout's default label, so that view is not looked up.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.deviceTime = Utils.findRequiredViewAsType(source, R.id.deviceTime, "field 'deviceTime'", TextView.class);
    target.defullDeviceButton = Utils.findRequiredViewAsType(source, R.id.defull_device_button, "field 'defullDeviceButton'", CheckBox.class);
    target.defullLayout = Utils.findRequiredViewAsType(source, R.id.defullLayout, "field 'defullLayout'", RelativeLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
    target.contentState = Utils.findRequiredViewAsType(source, R.id.contentState, "field 'contentState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBluetoothAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.deviceName = null;
    target.deviceTime = null;
    target.defullDeviceButton = null;
    target.defullLayout = null;
    target.itemLayout = null;
    target.contentState = null;
  }
}
