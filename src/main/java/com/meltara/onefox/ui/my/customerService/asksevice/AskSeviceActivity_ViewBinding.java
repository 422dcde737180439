/*
 * Connects AskSeviceActivity's annotated fields and click handler to its inflated layout for
 * ButterKnife. The constructor finds each id in the source view, casts it to the field's type and
 * assigns it, then wires relativeBack, sendButton and editContent to onViewClicked. unbind
 * reverses this by nulling the target's fields and removing the three listeners; the view
 * references kept in fields exist only so it can reach them. A binding can be unbound once; a
 * second call throws.
 */
package com.meltara.onefox.ui.my.customerService.asksevice;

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

public class AskSeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AskSeviceActivity target;

  private View relativeBackView;

  private View sendButtonView;

  private View editContentView;

  @UiThread
  public AskSeviceActivity_ViewBinding(AskSeviceActivity target) {
    // The activity form binds against the window's decor view, so ids anywhere in the content
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskSeviceActivity_ViewBinding(final AskSeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // A required lookup: a missing id fails the bind with a message naming the field and method,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // Once one debounced click fires, further debounced clicks are ignored until the main thread
    // moves on, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'onViewClicked'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", TextView.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.shopIamge = Utils.findRequiredViewAsType(source, R.id.shopIamge, "field 'shopIamge'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'allLayout'", RelativeLayout.class);
    // editContent has no field in the activity; the view is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.editContent, "method 'onViewClicked'");
    editContentView = view;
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
    AskSeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.sendButton = null;
    target.list = null;
    target.shopIamge = null;
    target.titleLayout = null;
    target.allLayout = null;

    // Removing the listeners means the views no longer reach the activity through onViewClicked.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    editContentView.setOnClickListener(null);
    editContentView = null;
  }
}
