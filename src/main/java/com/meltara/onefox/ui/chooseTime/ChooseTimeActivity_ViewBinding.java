/*
 * Binds ChooseTimeActivity's layout views into its fields and sends clicks from five views to its
 * single onViewClicked, which switches on the view id. The clickable views are also held here so
 * unbind can detach their listeners. relativeBack and relactiveRegistered are looked up only for
 * their click and are never stored on the activity. unbind may run only once, and it leaves every
 * bound field null.
 */
package com.meltara.onefox.ui.chooseTime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ChooseTimeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how unbind refuses a second call.
   */
  private ChooseTimeActivity target;

  private View view2131296908;

  private View view2131296909;

  private View view2131296571;

  private View view2131297031;

  private View view2131297053;

  @UiThread
  public ChooseTimeActivity_ViewBinding(ChooseTimeActivity target) {
    // Looks up views under the window's decor view, so setContentView must already have run.
    // onCreate calls it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTimeActivity_ViewBinding(final ChooseTimeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here with the description string in the message, and castView also
    // checks the view's type before the field is set.
    view = Utils.findRequiredView(source, R.id.switchate, "field 'switchate' and method 'onViewClicked'");
    target.switchate = Utils.castView(view, R.id.switchate, "field 'switchate'", TextView.class);
    view2131297053 = view;
    // Each listener captures target and drops clicks that arrive in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mParentlayout = Utils.findRequiredViewAsType(source, R.id.mParentlayout, "field 'mParentlayout'", LinearLayout.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
    target.monthLayout = Utils.findRequiredViewAsType(source, R.id.monthLayout, "field 'monthLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.startLayout, "field 'startLayout' and method 'onViewClicked'");
    target.startLayout = Utils.castView(view, R.id.startLayout, "field 'startLayout'", RelativeLayout.class);
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.endLine = Utils.findRequiredViewAsType(source, R.id.endLine, "field 'endLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.endLayout, "field 'endLayout' and method 'onViewClicked'");
    target.endLayout = Utils.castView(view, R.id.endLayout, "field 'endLayout'", RelativeLayout.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dayLayout = Utils.findRequiredViewAsType(source, R.id.dayLayout, "field 'dayLayout'", RelativeLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.startLine = Utils.findRequiredViewAsType(source, R.id.startLine, "field 'startLine'", TextView.class);
    // The description names only the method because the activity has no field for this view. The
    // view is still required, so a layout without it fails here.
    view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "method 'onViewClicked'");
    view2131296908 = view;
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
    ChooseTimeActivity target = this.target;
    // A second call stops here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views once the bindings are
    // cleared.
    target.switchate = null;
    target.mParentlayout = null;
    target.monthText = null;
    target.monthLayout = null;
    target.startLayout = null;
    target.endTime = null;
    target.endLine = null;
    target.endLayout = null;
    target.dayLayout = null;
    target.startTime = null;
    target.startLine = null;

    // Detaching each listener removes the last link from the views back to the activity through
    // the captured target.
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
  }
}
