/*
 * Fills the five view fields of one adapter row holder by looking up each id under the row's root
 * view. unbind sets them all back to null and may be called only once. No click listeners are
 * attached here, so unbind only clears fields.
 */
package com.meltara.onefox.ui.customer.memberGrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class MemberGradeManagementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberGradeManagementAdapter.ViewHolder target;

  @UiThread
  public MemberGradeManagementAdapter$ViewHolder_ViewBinding(
      MemberGradeManagementAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated row or the view is not
    // of the given class. Any change to item_grade_management must therefore keep these ids and
    // view types.
    target.gradeImage = Utils.findRequiredViewAsType(source, R.id.gradeImage, "field 'gradeImage'", ImageView.class);
    target.imgCustomerLevel = Utils.findRequiredViewAsType(source, R.id.img_customer_level, "field 'imgCustomerLevel'", ImageView.class);
    target.integralTitle = Utils.findRequiredViewAsType(source, R.id.integralTitle, "field 'integralTitle'", TextView.class);
    target.integralIntro = Utils.findRequiredViewAsType(source, R.id.integralIntro, "field 'integralIntro'", TextView.class);
    target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGradeManagementAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeat call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradeImage = null;
    target.imgCustomerLevel = null;
    target.integralTitle = null;
    target.integralIntro = null;
    target.percentage = null;
  }
}
