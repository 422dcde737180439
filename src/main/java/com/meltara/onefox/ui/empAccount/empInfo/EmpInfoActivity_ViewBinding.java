/*
 * Connects EmpInfoActivity's annotated fields to views in its layout and routes the seven
 * clickable views to onViewClicked. The constructor finds each view by id and casts it to the
 * field's type. unbind later clears those fields and removes the click listeners, and it can run
 * only once per binding.
 */
package com.meltara.onefox.ui.empAccount.empInfo;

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

public class EmpInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which marks the
   * binding as used up.
   */
  private EmpInfoActivity target;

  /**
   * The clickable views are held separately so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View relativeBackView;
  private View relactiveRegisteredView;
  private View imgPicView;
  private View editNameView;
  private View editPhoneView;
  private View editEmilView;
  private View SubmitButtonView;

  @UiThread
  public EmpInfoActivity_ViewBinding(EmpInfoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set;
    // EmpInfoActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmpInfoActivity_ViewBinding(final EmpInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // A clickable view is found first and then cast, so the same View can also receive the
    // listener; the description names both the field and onViewClicked for error messages.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // Each listener forwards the clicked view to onViewClicked, which tells the views apart by id;
    // the debouncing base ignores a further click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    relactiveRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onViewClicked'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    imgPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_name, "field 'editName' and method 'onViewClicked'");
    target.editName = Utils.castView(view, R.id.edit_name, "field 'editName'", TextView.class);
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tCanLookPrice = Utils.findRequiredViewAsType(source, R.id.t_canLookPrice, "field 'tCanLookPrice'", TextView.class);
    target.canLookPrice = Utils.findRequiredViewAsType(source, R.id.canLookPrice, "field 'canLookPrice'", CheckBox.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone' and method 'onViewClicked'");
    target.editPhone = Utils.castView(view, R.id.edit_phone, "field 'editPhone'", TextView.class);
    editPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emil = Utils.findRequiredViewAsType(source, R.id.emil, "field 'emil'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_emil, "field 'editEmil' and method 'onViewClicked'");
    target.editEmil = Utils.castView(view, R.id.edit_emil, "field 'editEmil'", TextView.class);
    editEmilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SubmitButton, "field 'SubmitButton' and method 'onViewClicked'");
    target.SubmitButton = Utils.castView(view, R.id.SubmitButton, "field 'SubmitButton'", TextView.class);
    SubmitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userLayout is bound only as a field, with no listener; EmpInfoActivity hides it in
    // initViews.
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.userLayout, "field 'userLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmpInfoActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Nulling the fields lets the views be collected; any use of them after unbind throws a
    // NullPointerException.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.imgPic = null;
    target.name = null;
    target.editName = null;
    target.tCanLookPrice = null;
    target.canLookPrice = null;
    target.phone = null;
    target.editPhone = null;
    target.emil = null;
    target.editEmil = null;
    target.SubmitButton = null;
    target.userLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through them.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
    imgPicView.setOnClickListener(null);
    imgPicView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
    editPhoneView.setOnClickListener(null);
    editPhoneView = null;
    editEmilView.setOnClickListener(null);
    editEmilView = null;
    SubmitButtonView.setOnClickListener(null);
    SubmitButtonView = null;
  }
}
