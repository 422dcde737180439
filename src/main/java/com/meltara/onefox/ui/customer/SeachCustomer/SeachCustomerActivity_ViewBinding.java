/*
 * Binds SeachCustomerActivity's annotated view fields to views found under a layout root, and
 * wires the clear and cancel buttons to onViewClicked. Each lookup fails if no view has that id or
 * if the view has another type. The two clickable views are also kept in fields so that unbind can
 * detach their listeners. unbind nulls every bound field and the target, and a second call throws.
 */
package com.meltara.onefox.ui.customer.SeachCustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class SeachCustomerActivity_ViewBinding implements Unbinder {
  private SeachCustomerActivity target;

  private View view2131296398;

  private View view2131296353;

  @UiThread
  public SeachCustomerActivity_ViewBinding(SeachCustomerActivity target) {
    // Uses the window's decor view as the root, so the lookup covers all content set by
    // setContentView; binding therefore has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeachCustomerActivity_ViewBinding(final SeachCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recyList, "field 'recyList'", RecyclerView.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    // Uses findRequiredView followed by castView, because the plain View is also needed here to
    // attach a click listener.
    view = Utils.findRequiredView(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput' and method 'onViewClicked'");
    target.btnSearchCleanInput = Utils.castView(view, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", RelativeLayout.class);
    view2131296398 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks and then forwards the clicked view
    // to onViewClicked, where the view's id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seachLayout = Utils.findRequiredViewAsType(source, R.id.seachLayout, "field 'seachLayout'", LinearLayout.class);
    target.searchLay = Utils.findRequiredViewAsType(source, R.id.searchLay, "field 'searchLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeachCustomerActivity target = this.target;
    // A null target shows that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.recyList = null;
    target.searchImg = null;
    target.btnSearchCleanInput = null;
    target.searchBar = null;
    target.btnCancel = null;
    target.seachLayout = null;
    target.searchLay = null;

    // Removing the listeners stops these views from keeping references back to the activity.
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
