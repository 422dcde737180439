/*
 * Fills an AddressAdapter.ViewHolder's fields with the views of one item_address row and clears
 * them on unbind. The holder's constructor creates this binding through ButterKnife.bind, so each
 * inflated row gets its own instance. Unlike the activity binding it sets no click listeners,
 * because AddressAdapter attaches those in onBindViewHolder.
 */
package com.meltara.onefox.ui.my.address;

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

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A row layout that lacks one of these ids, or holds a view of
    // another type there, makes the constructor throw instead of leaving a null field.
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
    target.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", TextView.class);
    target.adAddress = Utils.findRequiredViewAsType(source, R.id.ad_address, "field 'adAddress'", TextView.class);
    target.chooseImage = Utils.findRequiredViewAsType(source, R.id.choose_image, "field 'chooseImage'", ImageView.class);
    target.chooseImageLabel = Utils.findRequiredViewAsType(source, R.id.choose_image_label, "field 'chooseImageLabel'", ImageView.class);
    target.chooseTitle = Utils.findRequiredViewAsType(source, R.id.choose_title, "field 'chooseTitle'", TextView.class);
    target.cheackLay = Utils.findRequiredViewAsType(source, R.id.cheack_lay, "field 'cheackLay'", RelativeLayout.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", LinearLayout.class);
    target.addressDelete = Utils.findRequiredViewAsType(source, R.id.address_delete, "field 'addressDelete'", LinearLayout.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'allLayout'", LinearLayout.class);
    target.showAddress = Utils.findRequiredViewAsType(source, R.id.show_address, "field 'showAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row views be freed even if the holder itself is still
    // referenced.
    target.addressName = null;
    target.addressPhone = null;
    target.adAddress = null;
    target.chooseImage = null;
    target.chooseImageLabel = null;
    target.chooseTitle = null;
    target.cheackLay = null;
    target.addressEdit = null;
    target.addressDelete = null;
    target.allLayout = null;
    target.showAddress = null;
  }
}
