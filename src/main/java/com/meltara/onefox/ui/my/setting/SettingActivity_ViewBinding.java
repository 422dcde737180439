/*
 * Connects SettingActivity's fields and row clicks to the views in its layout for the ButterKnife
 * library. ButterKnife.bind(this) in the activity's onCreate constructs it. It looks up each id in
 * the given root view and assigns the typed view to the matching activity field. Six clickable
 * views get a debouncing listener that forwards to the activity's single onViewClicked, and they
 * are also kept here so unbind can detach them. unbind reverses the work: it clears every field
 * and listener, and it may run only once.
 */
package com.meltara.onefox.ui.my.setting;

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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private SettingActivity target;

  /**
   * These view fields are kept only so unbind can remove their listeners; the matching target
   * fields are nulled separately.
   */
  private View relativeBackView;

  private View settingAccountView;

  private View settingLanguageView;

  private View settingCacheView;

  private View settingAboutView;

  private View settingLogOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view has another type; the quoted text is used only in that
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.shopIamge = Utils.findRequiredViewAsType(source, R.id.shopIamge, "field 'shopIamge'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Clickable rows are fetched untyped first, so the same view can be cast for the field and
    // also given the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main looper
    // runs again after the first, so a quick double tap starts at most one activity or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so the activity's switch on getId sees R.id.relativeBack
        // for this listener.
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.cashTitle = Utils.findRequiredViewAsType(source, R.id.cashTitle, "field 'cashTitle'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.settingAccountBack = Utils.findRequiredViewAsType(source, R.id.settingAccountBack, "field 'settingAccountBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settingAccount, "field 'settingAccount' and method 'onViewClicked'");
    target.settingAccount = Utils.castView(view, R.id.settingAccount, "field 'settingAccount'", RelativeLayout.class);
    settingAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingLanguageBack = Utils.findRequiredViewAsType(source, R.id.settingLanguageBack, "field 'settingLanguageBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settingLanguage, "field 'settingLanguage' and method 'onViewClicked'");
    target.settingLanguage = Utils.castView(view, R.id.settingLanguage, "field 'settingLanguage'", RelativeLayout.class);
    settingLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingCacheBack = Utils.findRequiredViewAsType(source, R.id.settingCacheBack, "field 'settingCacheBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settingCache, "field 'settingCache' and method 'onViewClicked'");
    target.settingCache = Utils.castView(view, R.id.settingCache, "field 'settingCache'", RelativeLayout.class);
    settingCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingAboutBack = Utils.findRequiredViewAsType(source, R.id.settingAboutBack, "field 'settingAboutBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settingAbout, "field 'settingAbout' and method 'onViewClicked'");
    target.settingAbout = Utils.castView(view, R.id.settingAbout, "field 'settingAbout'", RelativeLayout.class);
    settingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the four rows above, settingLogOut has no back-arrow image bound alongside it.
    view = Utils.findRequiredView(source, R.id.settingLogOut, "field 'settingLogOut' and method 'onViewClicked'");
    target.settingLogOut = Utils.castView(view, R.id.settingLogOut, "field 'settingLogOut'", RelativeLayout.class);
    settingLogOutView = view;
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
    SettingActivity target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.tvTitle = null;
    target.shopIamge = null;
    target.titleLayout = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.cashTitle = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.settingAccountBack = null;
    target.settingAccount = null;
    target.settingLanguageBack = null;
    target.settingLanguage = null;
    target.settingCacheBack = null;
    target.settingCache = null;
    target.settingAboutBack = null;
    target.settingAbout = null;
    target.settingLogOut = null;

    // Each anonymous listener captures the target activity, so the listeners are detached before
    // the saved views are dropped.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    settingAccountView.setOnClickListener(null);
    settingAccountView = null;
    settingLanguageView.setOnClickListener(null);
    settingLanguageView = null;
    settingCacheView.setOnClickListener(null);
    settingCacheView = null;
    settingAboutView.setOnClickListener(null);
    settingAboutView = null;
    settingLogOutView.setOnClickListener(null);
    settingLogOutView = null;
  }
}
