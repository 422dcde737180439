/*
 * Connects EmpListActivity's annotated fields to views under a root view and routes clicks on the
 * back, registered and submit views to onViewClicked. The constructor looks up and casts each
 * view, and it keeps the three clickable views in fields so unbind can detach their listeners.
 * unbind then clears every field and listener, and it may run only once per binding.
 */
package com.meltara.onefox.ui.empAccount.empList;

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

public class EmpListActivity_ViewBinding implements Unbinder {
  private EmpListActivity target;

  private View view2131296909;

  private View view2131296908;

  private View view2131296266;

  @UiThread
  public EmpListActivity_ViewBinding(EmpListActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmpListActivity_ViewBinding(final EmpListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout or the view has another type,
    // so the layout and these fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    view2131296909 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.SubmitButton, "field 'SubmitButton' and method 'onViewClicked'");
    target.SubmitButton = Utils.castView(view, R.id.SubmitButton, "field 'SubmitButton'", TextView.class);
    view2131296266 = view;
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
    EmpListActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.listview = null;
    target.SubmitButton = null;

    // Removing the listeners drops their references to the activity, since each anonymous listener
    // holds target.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296266.setOnClickListener(null);
    view2131296266 = null;
  }
}
