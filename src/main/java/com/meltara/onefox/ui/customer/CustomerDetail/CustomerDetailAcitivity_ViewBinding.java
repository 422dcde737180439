/*
 * Wires CustomerDetailAcitivity's annotated view fields to views found in a source view tree and
 * routes clicks on seven of them to onViewClicked. The constructor fills every field and fails if
 * a required view is missing or has the wrong type. It also keeps each clickable view in its own
 * field so unbind can later detach that view's listener. unbind may run only once: it clears the
 * target's fields and listeners, and a second call throws.
 */
package com.meltara.onefox.ui.customer.CustomerDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class CustomerDetailAcitivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private CustomerDetailAcitivity target;

  /**
   * This field and the six below each keep one clickable view, in order customerEdit, editPhone,
   * relativeBack, orederCount, shopCount, consumedLayout and returnsLayout, so unbind can remove
   * its listener.
   */
  private View view2131296498;

  private View view2131296542;

  private View view2131296909;

  private View view2131296787;

  private View view2131296991;

  private View view2131296478;

  private View view2131296928;

  @UiThread
  public CustomerDetailAcitivity_ViewBinding(CustomerDetailAcitivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailAcitivity_ViewBinding(final CustomerDetailAcitivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between lookup, cast, storing and listener
    // setup.
    View view;
    // Throws if the id is missing or the view is not of the given class; the quoted text names the
    // field in that error.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // For clickable views, lookup and cast are separate steps so the found view can also be stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.customerEdit, "field 'customerEdit' and method 'onViewClicked'");
    target.customerEdit = Utils.castView(view, R.id.customerEdit, "field 'customerEdit'", TextView.class);
    view2131296498 = view;
    // The debouncing listener drops a click that follows another too quickly, then passes the
    // clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editGrade = Utils.findRequiredViewAsType(source, R.id.editGrade, "field 'editGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editPhone, "field 'editPhone' and method 'onViewClicked'");
    target.editPhone = Utils.castView(view, R.id.editPhone, "field 'editPhone'", TextView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    view2131296909 = view;
    // relativeBack gets the same listener, so back, edit and phone taps all go to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.integralInformation = Utils.findRequiredViewAsType(source, R.id.integral_information, "field 'integralInformation'", TextView.class);
    target.consumedTitle = Utils.findRequiredViewAsType(source, R.id.consumedTitle, "field 'consumedTitle'", TextView.class);
    target.consumedLine = Utils.findRequiredViewAsType(source, R.id.consumedLine, "field 'consumedLine'", TextView.class);
    target.returnsTitle = Utils.findRequiredViewAsType(source, R.id.returnsTitle, "field 'returnsTitle'", TextView.class);
    target.returnsLine = Utils.findRequiredViewAsType(source, R.id.returnsLine, "field 'returnsLine'", TextView.class);
    // orederCount and shopCount are wired to onViewClicked the same way as the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.orederCount, "field 'orederCount' and method 'onViewClicked'");
    target.orederCount = Utils.castView(view, R.id.orederCount, "field 'orederCount'", TextView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopCount, "field 'shopCount' and method 'onViewClicked'");
    target.shopCount = Utils.castView(view, R.id.shopCount, "field 'shopCount'", TextView.class);
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    // Both tab layouts are wired so onViewClicked can switch between the consumption and returns
    // lists.
    view = Utils.findRequiredView(source, R.id.consumedLayout, "field 'consumedLayout' and method 'onViewClicked'");
    target.consumedLayout = Utils.castView(view, R.id.consumedLayout, "field 'consumedLayout'", RelativeLayout.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnsLayout, "field 'returnsLayout' and method 'onViewClicked'");
    target.returnsLayout = Utils.castView(view, R.id.returnsLayout, "field 'returnsLayout'", RelativeLayout.class);
    view2131296928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field binding with no listener; the activity only sets its text.
    target.saleAllNumOrAllMoney = Utils.findRequiredViewAsType(source, R.id.sale_AllNum_Or_AllMoney, "field 'saleAllNumOrAllMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailAcitivity target = this.target;
    // A repeated unbind fails at once instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding on to its views after unbind.
    target.userImage = null;
    target.userName = null;
    target.customerEdit = null;
    target.editGrade = null;
    target.editPhone = null;
    target.editEmail = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.integralInformation = null;
    target.consumedTitle = null;
    target.consumedLine = null;
    target.returnsTitle = null;
    target.returnsLine = null;
    target.orederCount = null;
    target.shopCount = null;
    target.listview = null;
    target.consumedLayout = null;
    target.returnsLayout = null;
    target.saleAllNumOrAllMoney = null;

    // Each stored view loses its listener so it can no longer call back into the activity, and
    // then the reference is dropped.
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
  }
}
