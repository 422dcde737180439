/*
 * Binds the seven views of a customer report row into the fields of CustomerChatAdapter.ViewHolder
 * when constructed, then clears them on unbind. The constructor must run before unbind, and unbind
 * succeeds at most once per instance.
 */
package com.meltara.onefox.ui.HomePage.statement.dataReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class CustomerChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerChatAdapter.ViewHolder target;

  @UiThread
  public CustomerChatAdapter$ViewHolder_ViewBinding(CustomerChatAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or its view is not of the requested
    // class, and the quoted field name appears in the error message.
    target.userNum = Utils.findRequiredViewAsType(source, R.id.userNum, "field 'userNum'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.userLevel, "field 'userLevel'", ImageView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.consumptionNum = Utils.findRequiredViewAsType(source, R.id.consumptionNum, "field 'consumptionNum'", TextView.class);
    target.consumptionMoney = Utils.findRequiredViewAsType(source, R.id.consumptionMoney, "field 'consumptionMoney'", TextView.class);
    target.itemClick = Utils.findRequiredViewAsType(source, R.id.itemClick, "field 'itemClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerChatAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so double release shows up
    // immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    // Dropping these references stops the holder from keeping the row's views reachable after
    // unbinding.
    target.userNum = null;
    target.userName = null;
    target.userLevel = null;
    target.userImage = null;
    target.consumptionNum = null;
    target.consumptionMoney = null;
    target.itemClick = null;
  }
}
