/*
 * Fills the view fields of UserDeviceAdapter.ViewHolder by looking up each id in the row view, and
 * clears them again on unbind. The constructor needs a row view built from a layout that contains
 * all seven ids, because every lookup is required.
 */
package com.meltara.onefox.ui.my.hardware.RFID;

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

public class UserDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserDeviceAdapter.ViewHolder target;

  @UiThread
  public UserDeviceAdapter$ViewHolder_ViewBinding(UserDeviceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted field
    // name goes into that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.deviceTime = Utils.findRequiredViewAsType(source, R.id.deviceTime, "field 'deviceTime'", TextView.class);
    target.contentState = Utils.findRequiredViewAsType(source, R.id.contentState, "field 'contentState'", TextView.class);
    target.defullDeviceButton = Utils.findRequiredViewAsType(source, R.id.defull_device_button, "field 'defullDeviceButton'", CheckBox.class);
    target.defullLayout = Utils.findRequiredViewAsType(source, R.id.defullLayout, "field 'defullLayout'", RelativeLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDeviceAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.deviceName = null;
    target.deviceTime = null;
    target.contentState = null;
    target.defullDeviceButton = null;
    target.defullLayout = null;
    target.itemLayout = null;
  }
}
