/*
 * Binds LookEmployeesActivity's eighteen annotated view fields from a given view tree. Each view
 * is found by resource id and checked against its field's declared type, which fails when a
 * required view is missing or mismatched. The back and header right views also get debouncing
 * click listeners that forward to onViewClicked. unbind reverses this once: it nulls every field
 * and detaches both listeners.
 */
package com.meltara.onefox.ui.my.employees.LookEmployees;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class LookEmployeesActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null state guards against a second unbind.
   */
  private LookEmployeesActivity target;
  /**
   * This field and the next keep the clickable views so unbind can detach their listeners.
   */
  private View relativeBackView;
  private View relactiveRegisteredView;

  @UiThread
  public LookEmployeesActivity_ViewBinding(LookEmployeesActivity target) {
    // The decor view is the lookup root, so setContentView must already have run, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookEmployeesActivity_ViewBinding(final LookEmployeesActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Looked up as a plain View so it can be both the field and the source of the back click after
    // the cast.
    View view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // Debounced taps reach onViewClicked, which finishes the screen for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // The header right view starts the cancel flow through onViewClicked with request code 1.
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    relactiveRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The profile views from here on are plain fields with no listeners; each lookup checks the
    // declared type.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", TextView.class);
    target.userNum = Utils.findRequiredViewAsType(source, R.id.userNum, "field 'userNum'", TextView.class);
    target.userNumLay = Utils.findRequiredViewAsType(source, R.id.userNumLay, "field 'userNumLay'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.userLayout, "field 'userLayout'", RelativeLayout.class);
    target.tCanLookPrice = Utils.findRequiredViewAsType(source, R.id.t_canLookPrice, "field 'tCanLookPrice'", TextView.class);
    // Bound as a CheckBox, so a view of another class with this id fails the type check.
    target.canLookPrice = Utils.findRequiredViewAsType(source, R.id.canLookPrice, "field 'canLookPrice'", CheckBox.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    target.emil = Utils.findRequiredViewAsType(source, R.id.emil, "field 'emil'", TextView.class);
    target.editEmil = Utils.findRequiredViewAsType(source, R.id.edit_emil, "field 'editEmil'", TextView.class);
    // The last field bound; onCreate's initView hides it.
    target.SubmitButton = Utils.findRequiredViewAsType(source, R.id.SubmitButton, "field 'SubmitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookEmployeesActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.imgPic = null;
    target.name = null;
    target.editName = null;
    target.userNum = null;
    target.userNumLay = null;
    target.userLayout = null;
    target.tCanLookPrice = null;
    target.canLookPrice = null;
    target.phone = null;
    target.editPhone = null;
    target.emil = null;
    target.editEmil = null;
    target.SubmitButton = null;

    // Removing the listeners means the views no longer refer back to the activity after unbind.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
  }
}
