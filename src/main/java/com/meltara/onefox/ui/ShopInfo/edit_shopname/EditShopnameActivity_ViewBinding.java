/*
 * Connects EditShopnameActivity's annotated fields and its onViewClicked handler to the inflated
 * layout. The constructor looks up each view by id under the source view. If a view is missing or
 * has the wrong type, it throws an exception that names the field. It also wires the back, save
 * and clear views to onViewClicked. unbind reverses this by clearing the activity's fields and
 * those three listeners, and it may run only once.
 */
package com.meltara.onefox.ui.ShopInfo.edit_shopname;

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
import com.meltara.onefox.widget.NOEmojiEditText;

public class EditShopnameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  private EditShopnameActivity target;

  /**
   * The three clickable views are kept so that unbind can still remove their listeners after the
   * activity's own fields are nulled.
   */
  private View relativeBackView;
  private View relactiveRegisteredView;
  private View cleanInputView;

  @UiThread
  public EditShopnameActivity_ViewBinding(EditShopnameActivity target) {
    // When only the activity is given, the window's decor view becomes the search root, so every
    // id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditShopnameActivity_ViewBinding(final EditShopnameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. A rapid double tap on save therefore reaches onViewClicked once.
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
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", NOEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.clean_input, "field 'cleanInput' and method 'onViewClicked'");
    target.cleanInput = Utils.castView(view, R.id.clean_input, "field 'cleanInput'", ImageView.class);
    cleanInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputHint = Utils.findRequiredViewAsType(source, R.id.input_hint, "field 'inputHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditShopnameActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.name = null;
    target.cleanInput = null;
    target.inputHint = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer reach it.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    relactiveRegisteredView.setOnClickListener(null);
    relactiveRegisteredView = null;
    cleanInputView.setOnClickListener(null);
    cleanInputView = null;
  }
}
