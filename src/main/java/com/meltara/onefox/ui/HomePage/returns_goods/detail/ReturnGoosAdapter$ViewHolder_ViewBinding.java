/*
 * Wires the six views of a return-goods list row to its holder's fields by looking each one up by
 * id in the given source view, and unbind later sets those fields back to null; one binding can be
 * unbound only once.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ReturnGoosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReturnGoosAdapter.ViewHolder target;

  @UiThread
  public ReturnGoosAdapter$ViewHolder_ViewBinding(ReturnGoosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong class makes ButterKnife
    // throw, with the quoted field name in the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.proArg = Utils.findRequiredViewAsType(source, R.id.pro_arg, "field 'proArg'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.proCode = Utils.findRequiredViewAsType(source, R.id.pro_code, "field 'proCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoosAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.proArg = null;
    target.unitPrice = null;
    target.count = null;
    target.proCode = null;
  }
}
