/*
 * Binds SettingLanguageActivity's three fields and three click targets for the ButterKnife
 * library, using the activity's decor view as the default root. The relativeBack, chinaLanguage
 * and englishLanguage rows are looked up only to attach listeners and are not stored on the
 * activity. Each row forwards to onViewClicked through a debouncing listener. unbind nulls the
 * fields, detaches the listeners and throws if called a second time.
 */
package com.meltara.onefox.ui.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class SettingLanguageActivity_ViewBinding implements Unbinder {
  private SettingLanguageActivity target;

  private View relativeBackView;

  private View chinaLanguageView;

  private View englishLanguageView;

  @UiThread
  public SettingLanguageActivity_ViewBinding(SettingLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingLanguageActivity_ViewBinding(final SettingLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.chooseChina = Utils.findRequiredViewAsType(source, R.id.chooseChina, "field 'chooseChina'", ImageView.class);
    target.chooseEnglish = Utils.findRequiredViewAsType(source, R.id.chooseEnglish, "field 'chooseEnglish'", ImageView.class);
    // The description mentions only the method because no field receives this view; a missing id
    // still throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
    relativeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinaLanguage, "method 'onViewClicked'");
    chinaLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.englishLanguage, "method 'onViewClicked'");
    englishLanguageView = view;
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
    SettingLanguageActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.chooseChina = null;
    target.chooseEnglish = null;

    // The listeners hold the target activity, so they are detached before the saved views are
    // released.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    chinaLanguageView.setOnClickListener(null);
    chinaLanguageView = null;
    englishLanguageView.setOnClickListener(null);
    englishLanguageView = null;
  }
}
