/*
 * Binds the views of a ShopInfoActivity layout to the activity's fields, routes taps on twelve of
 * them to the activity's onViewClicked method, and undoes all of it on unbind. The constructor
 * looks up each id under a root view, casts the result to the field's declared widget type and
 * stores it on the target. For each clickable view it also keeps its own reference so the listener
 * can be removed later. Construction has to happen on the UI thread after the layout exists, and
 * unbind may run only once; afterwards the activity holds none of these views.
 */
package com.meltara.onefox.ui.ShopInfo;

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

public class ShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, so a null value marks the bindings as
   * cleared and makes a second unbind throw.
   */
  private ShopInfoActivity target;

  /**
   * Each of these View fields keeps a clickable view that was given a listener. unbind nulls the
   * activity's own fields first and still needs these references to detach the listeners.
   */
  private View relativeBackView;

  private View relactiveRegisteredView;

  private View submitButtonView;

  private View imgPicView;

  private View editNameView;

  private View editFoxNameView;

  private View editUserView;

  private View editPhoneView;

  private View editEmilView;

  private View editLocationView;

  private View editSignatureView;

  private View editCreateStaffView;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be inflated; otherwise every required lookup below finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field from the description
    // string when the id is absent, and also fails when the view is not a TextView. A layout
    // mismatch therefore shows up at bind time rather than as a null field later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Reused for each clickable view, which is fetched untyped first. The same View object can
    // then be cast into the activity field, cached in a listener field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the reset posted by a previously
    // handled click has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view shares onViewClicked, which has to tell them apart from the view
        // passed in, for example by its id.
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
    // The SubmitButton id is bound as a TextView, so the layout may use any TextView subclass at
    // that id.
    view = Utils.findRequiredView(source, R.id.SubmitButton, "field 'SubmitButton' and method 'onViewClicked'");
    target.SubmitButton = Utils.castView(view, R.id.SubmitButton, "field 'SubmitButton'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout id img_pic maps to the field imgPic; the description string carries the field
    // name used in lookup error messages.
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onViewClicked'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    imgPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_name, "field 'editName' and method 'onViewClicked'");
    target.editName = Utils.castView(view, R.id.edit_name, "field 'editName'", TextView.class);
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.foxName = Utils.findRequiredViewAsType(source, R.id.fox_name, "field 'foxName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_fox_name, "field 'editFoxName' and method 'onViewClicked'");
    target.editFoxName = Utils.castView(view, R.id.edit_fox_name, "field 'editFoxName'", TextView.class);
    editFoxNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user, "field 'editUser' and method 'onViewClicked'");
    target.editUser = Utils.castView(view, R.id.edit_user, "field 'editUser'", TextView.class);
    editUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone' and method 'onViewClicked'");
    target.editPhone = Utils.castView(view, R.id.edit_phone, "field 'editPhone'", TextView.class);
    editPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.emil = Utils.findRequiredViewAsType(source, R.id.emil, "field 'emil'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_emil, "field 'editEmil' and method 'onViewClicked'");
    target.editEmil = Utils.castView(view, R.id.edit_emil, "field 'editEmil'", TextView.class);
    editEmilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_location, "field 'editLocation' and method 'onViewClicked'");
    target.editLocation = Utils.castView(view, R.id.edit_location, "field 'editLocation'", TextView.class);
    editLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_signature, "field 'editSignature' and method 'onViewClicked'");
    target.editSignature = Utils.castView(view, R.id.edit_signature, "field 'editSignature'", TextView.class);
    editSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.createStaff = Utils.findRequiredViewAsType(source, R.id.create_staff, "field 'createStaff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_create_staff, "field 'editCreateStaff' and method 'onViewClicked'");
    target.editCreateStaff = Utils.castView(view, R.id.edit_create_staff, "field 'editCreateStaff'", TextView.class);
    editCreateStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The views from here to the end of the constructor get no click listener from this binding
    // and are only looked up and assigned.
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.userLayout, "field 'userLayout'", RelativeLayout.class);
    target.employessLayout = Utils.findRequiredViewAsType(source, R.id.employessLayout, "field 'employessLayout'", RelativeLayout.class);
    target.shopIamge = Utils.findRequiredViewAsType(source, R.id.shopIamge, "field 'shopIamge'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.userImageNext = Utils.findRequiredViewAsType(source, R.id.userImageNext, "field 'userImageNext'", ImageView.class);
    target.shopNameNext = Utils.findRequiredViewAsType(source, R.id.shopNameNext, "field 'shopNameNext'", ImageView.class);
    target.phoneNext = Utils.findRequiredViewAsType(source, R.id.phoneNext, "field 'phoneNext'", ImageView.class);
    target.emailNext = Utils.findRequiredViewAsType(source, R.id.emailNext, "field 'emailNext'", ImageView.class);
    target.shopAddressNext = Utils.findRequiredViewAsType(source, R.id.shopAddressNext, "field 'shopAddressNext'", ImageView.class);
    // Resource ids mix underscores and capitals, as in edit_signature_Next. The id must match the
    // layout exactly or the lookup throws.
    target.editSignatureNext = Utils.findRequiredViewAsType(source, R.id.edit_signature_Next, "field 'editSignatureNext'", ImageView.class);
    target.editCreateNext = Utils.findRequiredViewAsType(source, R.id.edit_create_Next, "field 'editCreateNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoActivity target = this.target;
    // A second call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front so this binding stops referencing the activity and any later call fails
    // fast.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the views can be
    // collected along with the window.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.SubmitButton = null;
    target.imgPic = null;
    target.name = null;
    target.editName = null;
    target.foxName = null;
    target.editFoxName = null;
    target.user = null;
    target.editUser = null;
    target.phone = null;
    target.editPhone = null;
    target.emil = null;
    target.editEmil = null;
    target.location = null;
    target.editLocation = null;
    target.signature = null;
    target.editSignature = null;
    target.createStaff = null;
    target.editCreateStaff = null;
    target.userLayout = null;
    target.employessLayout = null;
    target.shopIamge = null;
    target.titleLayout = null;
    target.headTop = null;
    target.userImageNext = null;
    target.shopNameNext = null;
    target.phoneNext = null;
    target.emailNext = null;
    target.shopAddressNext = null;
    target.editSignatureNext = null;
    target.editCreateNext = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target. The cached view reference is dropped right after.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    imgPicView.setOnClickListener(null);
    imgPicView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
    editFoxNameView.setOnClickListener(null);
    editFoxNameView = null;
    editUserView.setOnClickListener(null);
    editUserView = null;
    editPhoneView.setOnClickListener(null);
    editPhoneView = null;
    editEmilView.setOnClickListener(null);
    editEmilView = null;
    editLocationView.setOnClickListener(null);
    editLocationView = null;
    editSignatureView.setOnClickListener(null);
    editSignatureView = null;
    editCreateStaffView.setOnClickListener(null);
    editCreateStaffView = null;
  }
}
