/*
 * Connects CustomerFragment's bound fields and its click handler to the inflated layout, and later
 * undoes that connection. The constructor looks up every bound id in the source view and assigns
 * it to the fragment field after a type check. For six ids it also installs a debouncing listener
 * that forwards the click to onViewClicked. Those six views are kept in their own fields so that
 * unbind can detach their listeners after clearing the fragment's fields. The fragment calls
 * unbind from onDestroyView; a second call throws.
 */
package com.meltara.onefox.ui.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;
import com.meltara.onefox.widget.SideLetterBar;

public class CustomerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CustomerFragment target;

  /**
   * Views that carry click listeners, held only so unbind can remove those listeners.
   */
  private View searchBarView;
  private View relactiveRegisteredView;
  private View editSearchView;
  private View membershipGradeView;
  private View pointManagementView;
  private View discountRulesView;

  /**
   * Must run on the main thread; each quoted description names the field, and the method where one
   * exists, in the error raised when an id is missing or has the wrong type.
   */
  @UiThread
  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.shopIamge = Utils.findRequiredViewAsType(source, R.id.shopIamge, "field 'shopIamge'", ImageView.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    // Clickable views are found with findRequiredView and cast in a separate step, so the untyped
    // view can also be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onViewClicked'");
    target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    searchBarView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before it re-enables itself, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.grideList = Utils.findRequiredViewAsType(source, R.id.grideList, "field 'grideList'", RecyclerView.class);
    target.relativeBack = Utils.findRequiredViewAsType(source, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    // Same lookup, store and listener pattern for the add-customer row.
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    relactiveRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", TextView.class);
    editSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnSearchCleanInput = Utils.findRequiredViewAsType(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", Button.class);
    // The grade, points and discount rows follow the same pattern, each forwarding to the shared
    // onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.membership_grade, "field 'membershipGrade' and method 'onViewClicked'");
    target.membershipGrade = Utils.castView(view, R.id.membership_grade, "field 'membershipGrade'", RelativeLayout.class);
    membershipGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_management, "field 'pointManagement' and method 'onViewClicked'");
    target.pointManagement = Utils.castView(view, R.id.point_management, "field 'pointManagement'", RelativeLayout.class);
    pointManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_rules, "field 'discountRules' and method 'onViewClicked'");
    target.discountRules = Utils.castView(view, R.id.discount_rules, "field 'discountRules'", RelativeLayout.class);
    discountRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views have no handler and need only a typed lookup.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'allLayout'", LinearLayout.class);
    target.customerList = Utils.findRequiredViewAsType(source, R.id.customerList, "field 'customerList'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideLetterBar.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the fragment even if a later step
    // fails.
    this.target = null;

    // Fields are nulled in the same order in which they were bound.
    target.tvTitle = null;
    target.tvRight = null;
    target.imageView1 = null;
    target.shopIamge = null;
    target.headTop = null;
    target.searchBar = null;
    target.grideList = null;
    target.relativeBack = null;
    target.relactiveRegistered = null;
    target.searchImg = null;
    target.editSearch = null;
    target.btnSearchCleanInput = null;
    target.membershipGrade = null;
    target.pointManagement = null;
    target.discountRules = null;
    target.layout = null;
    target.allLayout = null;
    target.customerList = null;
    target.sideBar = null;
    target.titleLayout = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;

    // Each listener is detached before its stored reference is dropped, so these views stop
    // calling into the fragment.
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
    editSearchView.setOnClickListener(null);
    editSearchView = null;
    membershipGradeView.setOnClickListener(null);
    membershipGradeView = null;
    pointManagementView.setOnClickListener(null);
    pointManagementView = null;
    discountRulesView.setOnClickListener(null);
    discountRulesView = null;
  }
}
