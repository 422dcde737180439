/*
 * Wires the activity's views to its fields and routes taps on five of them into onViewClicked;
 * unbind undoes all of it. The one-argument constructor searches the window's decor view, while
 * the two-argument one takes any root view. Each clickable view is also kept in a field of its
 * own, so unbind can remove its listener after the activity's fields have been cleared.
 */
package com.meltara.onefox.ui.my.address.editaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private EditAddressActivity target;

  /**
   * Held apart from the activity's fields because unbind nulls those first and still needs these
   * views to drop their listeners.
   */
  private View relativeBackView;
  private View relactiveRegisteredView;
  private View addressCityView;
  private View proviceBackView;
  private View submitButtonView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // The decor view contains the whole window, so every id in the activity's content layout is
    // found under it; the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch fails here rather than later as a null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
    // across all its instances, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    relactiveRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.addressName = Utils.findRequiredViewAsType(source, R.id.addressName, "field 'addressName'", EditText.class);
    target.addressPhone = Utils.findRequiredViewAsType(source, R.id.addressPhone, "field 'addressPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addressCity, "field 'addressCity' and method 'onViewClicked'");
    target.addressCity = Utils.castView(view, R.id.addressCity, "field 'addressCity'", TextView.class);
    addressCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.proviceBack, "field 'proviceBack' and method 'onViewClicked'");
    target.proviceBack = Utils.castView(view, R.id.proviceBack, "field 'proviceBack'", ImageView.class);
    proviceBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // chooseProvice, detailAddress, buttonName and chooseDefull are only bound to fields and get
    // no click listener here.
    target.chooseProvice = Utils.findRequiredViewAsType(source, R.id.chooseProvice, "field 'chooseProvice'", RelativeLayout.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'detailAddress'", EditText.class);
    target.buttonName = Utils.findRequiredViewAsType(source, R.id.buttonName, "field 'buttonName'", TextView.class);
    target.chooseDefull = Utils.findRequiredViewAsType(source, R.id.chooseDefull, "field 'chooseDefull'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", RelativeLayout.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.addressName = null;
    target.addressPhone = null;
    target.addressCity = null;
    target.proviceBack = null;
    target.chooseProvice = null;
    target.detailAddress = null;
    target.buttonName = null;
    target.chooseDefull = null;
    target.submitButton = null;

    // Listeners are removed too, since each one holds the activity and would otherwise keep it
    // reachable through its view.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
    addressCityView.setOnClickListener(null);
    addressCityView = null;
    proviceBackView.setOnClickListener(null);
    proviceBackView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
