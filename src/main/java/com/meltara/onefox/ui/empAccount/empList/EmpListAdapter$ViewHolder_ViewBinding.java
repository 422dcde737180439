/*
 * Fills an EmpListAdapter.ViewHolder's row layout, avatar, name and phone views from an item view,
 * and throws if an id is missing or names a view of the wrong type. unbind clears the target first
 * and then nulls all four fields.
 */
package com.meltara.onefox.ui.empAccount.empList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class EmpListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmpListAdapter.ViewHolder target;

  @UiThread
  public EmpListAdapter$ViewHolder_ViewBinding(EmpListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
    target.empImage = Utils.findRequiredViewAsType(source, R.id.empImage, "field 'empImage'", ImageView.class);
    target.empName = Utils.findRequiredViewAsType(source, R.id.empName, "field 'empName'", TextView.class);
    target.empPhone = Utils.findRequiredViewAsType(source, R.id.empPhone, "field 'empPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmpListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.empImage = null;
    target.empName = null;
    target.empPhone = null;
  }
}
