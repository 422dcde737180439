/*
 * Connects EmpCreateActivity's fields to its layout. Each required view is looked up by id under
 * the source root, cast to the field's type and stored on the activity. Four views get debounced
 * click listeners that pass the clicked view to onViewClicked, which then switches on its id: the
 * back area, relactiveRegistered, lookPas and SubmitButton. Those four views are also kept in
 * fields so unbind can detach their listeners. unbind clears every field and listener and refuses
 * to run a second time.
 */
package com.meltara.onefox.ui.empAccount.empCreate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class EmpCreateActivity_ViewBinding implements Unbinder {
  private EmpCreateActivity target;

  private View view2131296909;

  private View view2131296908;

  private View view2131296731;

  private View view2131296266;

  @UiThread
  public EmpCreateActivity_ViewBinding(EmpCreateActivity target) {
    // The decor view is the root of the whole window, so ids are searched for across all of the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmpCreateActivity_ViewBinding(final EmpCreateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // The lookup and the cast are done in two steps because the same view object is needed both
    // for the field and for attaching its listener.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    // Kept here so unbind can remove the listener from this exact view.
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets the single onViewClicked method tell the four clickable views
        // apart by their ids.
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // relactiveRegistered is bound to the same onViewClicked handler as the other clickable views.
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.createEmpName = Utils.findRequiredViewAsType(source, R.id.create_emp_name, "field 'createEmpName'", EditText.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lookPas, "field 'lookPas' and method 'onViewClicked'");
    target.lookPas = Utils.castView(view, R.id.lookPas, "field 'lookPas'", ImageView.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liCreate = Utils.findRequiredViewAsType(source, R.id.li_create, "field 'liCreate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.SubmitButton, "field 'SubmitButton' and method 'onViewClicked'");
    target.SubmitButton = Utils.castView(view, R.id.SubmitButton, "field 'SubmitButton'", TextView.class);
    view2131296266 = view;
    // This listener comes from the same debouncing listener class as the other three, so
    // SubmitButton's clicks also reach onViewClicked through doClick.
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
    EmpCreateActivity target = this.target;
    // The first unbind nulls target, so any later call throws here before touching a field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.createEmpName = null;
    target.psw = null;
    target.lookPas = null;
    target.liCreate = null;
    target.SubmitButton = null;

    // Each listener is cleared on the view itself, so the view no longer holds a reference back to
    // the activity once unbind has run.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296266.setOnClickListener(null);
    view2131296266 = null;
  }
}
