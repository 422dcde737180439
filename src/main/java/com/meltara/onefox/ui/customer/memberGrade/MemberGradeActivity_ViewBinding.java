/*
 * Connects MemberGradeActivity to its layout. The constructor fills tvTitle and mRecyList and puts
 * a debounced click listener on the back area that calls onViewClicked. unbind undoes all of this
 * and can run only once. The one-argument constructor searches from the window's decor view, so
 * ids are found anywhere in the activity's content.
 */
package com.meltara.onefox.ui.customer.memberGrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class MemberGradeActivity_ViewBinding implements Unbinder {
  private MemberGradeActivity target;

  private View view2131296909;

  @UiThread
  public MemberGradeActivity_ViewBinding(MemberGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberGradeActivity_ViewBinding(final MemberGradeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mRecyList = Utils.findRequiredViewAsType(source, R.id.mRecyList, "field 'mRecyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
    // The view is kept in a field so that unbind can later remove the click listener from this
    // same view.
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGradeActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyList = null;

    view2131296909.setOnClickListener(null);
    view2131296909 = null;
  }
}
