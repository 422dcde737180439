/*
 * Connects MyFragment to its inflated layout. The constructor looks up each annotated view by id
 * in source, assigns it to the matching fragment field, and gives the six clickable views a
 * listener that forwards to onViewClicked. It also keeps the clickable views in this object's own
 * fields, so unbind can detach their listeners after the fragment's fields are cleared. The binder
 * holds the fragment in target from construction until unbind, and a second unbind finds target
 * null and throws.
 */
package com.meltara.onefox.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The first unbind sets this to null, and later calls use that null to detect a repeat.
   */
  private MyFragment target;

  /**
   * These are kept apart from the fragment's fields because unbind nulls those first and still
   * needs these views to remove the listeners.
   */
  private View shopEditView;
  private View customerServiceView;
  private View addressManagementView;
  private View hardwareManagementView;
  private View userManagementView;
  private View mySettingView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Holds each clickable view while it is looked up, cast and given its listener.
    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is absent from
    // source or the view has another type. A layout mismatch therefore shows up at bind time.
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shopImage, "field 'shopImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopDescribe = Utils.findRequiredViewAsType(source, R.id.shopDescribe, "field 'shopDescribe'", TextView.class);
    // Clickable views are first found as plain View and then cast, so the same object can be
    // stored in the fragment field and in shopEditView for unbind.
    view = Utils.findRequiredView(source, R.id.shopEdit, "field 'shopEdit' and method 'onViewClicked'");
    target.shopEdit = Utils.castView(view, R.id.shopEdit, "field 'shopEdit'", TextView.class);
    shopEditView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
    // pending on the main thread, so a rapid double tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Icons and arrow images are bound as fields only, with no listener.
    target.useImage = Utils.findRequiredViewAsType(source, R.id.useImage, "field 'useImage'", ImageView.class);
    target.userManagementBack = Utils.findRequiredViewAsType(source, R.id.userManagementBack, "field 'userManagementBack'", ImageView.class);
    // Repeats the lookup, cast and listener steps of shopEdit, as each of the remaining clickable
    // rows below does.
    view = Utils.findRequiredView(source, R.id.userManagement, "field 'userManagement' and method 'onViewClicked'");
    target.userManagement = Utils.castView(view, R.id.userManagement, "field 'userManagement'", RelativeLayout.class);
    userManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressImage = Utils.findRequiredViewAsType(source, R.id.addressImage, "field 'addressImage'", ImageView.class);
    target.addressManagementBack = Utils.findRequiredViewAsType(source, R.id.addressManagementBack, "field 'addressManagementBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addressManagement, "field 'addressManagement' and method 'onViewClicked'");
    target.addressManagement = Utils.castView(view, R.id.addressManagement, "field 'addressManagement'", RelativeLayout.class);
    addressManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hardwareImage = Utils.findRequiredViewAsType(source, R.id.hardwareImage, "field 'hardwareImage'", ImageView.class);
    target.hardwareManagementBack = Utils.findRequiredViewAsType(source, R.id.hardwareManagementBack, "field 'hardwareManagementBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hardwareManagement, "field 'hardwareManagement' and method 'onViewClicked'");
    target.hardwareManagement = Utils.castView(view, R.id.hardwareManagement, "field 'hardwareManagement'", RelativeLayout.class);
    hardwareManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customerServiceImage = Utils.findRequiredViewAsType(source, R.id.customerServiceImage, "field 'customerServiceImage'", ImageView.class);
    target.customerServiceBack = Utils.findRequiredViewAsType(source, R.id.customerServiceBack, "field 'customerServiceBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.customerService, "field 'customerService' and method 'onViewClicked'");
    target.customerService = Utils.castView(view, R.id.customerService, "field 'customerService'", RelativeLayout.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mySettingImage = Utils.findRequiredViewAsType(source, R.id.mySettingImage, "field 'mySettingImage'", ImageView.class);
    target.mySettingBack = Utils.findRequiredViewAsType(source, R.id.mySettingBack, "field 'mySettingBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mySetting, "field 'mySetting' and method 'onViewClicked'");
    target.mySetting = Utils.castView(view, R.id.mySetting, "field 'mySetting'", RelativeLayout.class);
    mySettingView = view;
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
    // A local copy lets the field be nulled before the fragment's fields are cleared.
    MyFragment target = this.target;
    // Blocks a second unbind on the same binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed layout be collected while the fragment
    // instance lives on.
    target.shopImage = null;
    target.shopName = null;
    target.shopDescribe = null;
    target.shopEdit = null;
    target.useImage = null;
    target.userManagementBack = null;
    target.userManagement = null;
    target.addressImage = null;
    target.addressManagementBack = null;
    target.addressManagement = null;
    target.hardwareImage = null;
    target.hardwareManagementBack = null;
    target.hardwareManagement = null;
    target.customerServiceImage = null;
    target.customerServiceBack = null;
    target.customerService = null;
    target.mySettingImage = null;
    target.mySettingBack = null;
    target.mySetting = null;

    // Listeners are removed as well, because each anonymous listener holds a reference to the
    // fragment.
    shopEditView.setOnClickListener(null);
    shopEditView = null;
    userManagementView.setOnClickListener(null);
    userManagementView = null;
    addressManagementView.setOnClickListener(null);
    addressManagementView = null;
    hardwareManagementView.setOnClickListener(null);
    hardwareManagementView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    mySettingView.setOnClickListener(null);
    mySettingView = null;
  }
}
