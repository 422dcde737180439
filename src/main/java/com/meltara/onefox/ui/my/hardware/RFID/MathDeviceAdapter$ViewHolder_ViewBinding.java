/*
 * Connects a MathDeviceAdapter.ViewHolder to the ten views of one device row, and detaches it
 * again. The constructor finds each view by id in the row and stores it in the holder field of the
 * same name. unbind sets the same fields to null, so the holder stops keeping the views. target
 * holds the holder between the two calls.
 */
package com.meltara.onefox.ui.my.hardware.RFID;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class MathDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MathDeviceAdapter.ViewHolder target;

  @UiThread
  public MathDeviceAdapter$ViewHolder_ViewBinding(MathDeviceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks that id or the view has a different class, and the
    // quoted field name appears in the error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.deviceType, "field 'deviceType'", TextView.class);
    target.deviceSerialNumber = Utils.findRequiredViewAsType(source, R.id.deviceSerialNumber, "field 'deviceSerialNumber'", TextView.class);
    target.deviceTime = Utils.findRequiredViewAsType(source, R.id.deviceTime, "field 'deviceTime'", TextView.class);
    target.defullDevice = Utils.findRequiredViewAsType(source, R.id.defull_device, "field 'defullDevice'", TextView.class);
    target.userManagementBack = Utils.findRequiredViewAsType(source, R.id.userManagementBack, "field 'userManagementBack'", ImageView.class);
    target.defullLayout = Utils.findRequiredViewAsType(source, R.id.defullLayout, "field 'defullLayout'", RelativeLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
    target.contentState = Utils.findRequiredViewAsType(source, R.id.contentState, "field 'contentState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MathDeviceAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call cleared target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.deviceName = null;
    target.deviceType = null;
    target.deviceSerialNumber = null;
    target.deviceTime = null;
    target.defullDevice = null;
    target.userManagementBack = null;
    target.defullLayout = null;
    target.itemLayout = null;
    target.contentState = null;
  }
}
