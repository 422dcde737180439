/*
 * Connects an EditSKUorLableActivity to the views of its layout. Thirty view fields are filled by
 * required id lookups, and ten views get click listeners that all call the activity's
 * onViewClicked with the clicked view. Three of those clickable views have no field in the
 * activity and are kept only in this object. unbind nulls every field, detaches each listener and
 * drops the stored views, and it can run only once.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;
import com.meltara.onefox.widget.NOEmojiEditText;

public class EditSKUorLableActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a repeated unbind is caught.
   */
  private EditSKUorLableActivity target;

  /**
   * Each of these ten fields keeps a view that was given a click listener, so unbind can remove
   * the listener later, even where the activity holds no field for that view.
   */
  private View relativeBackView;

  private View tvProStyleView;

  private View btnAllDeleteView;

  private View btnSaveView;

  private View reClothesTypeView;

  private View reClothesColorView;

  private View reClothesSizeView;

  private View reInPriceView;

  private View salePriceLayView;

  private View btnProClassesDeleteLayoutView;

  @UiThread
  public EditSKUorLableActivity_ViewBinding(EditSKUorLableActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window. The activity's
    // content must already be set, because every lookup here is required and fails on a missing
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSKUorLableActivity_ViewBinding(final EditSKUorLableActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so a single lookup serves both the field cast and the
    // listener.
    View view;
    // findRequiredViewAsType throws when the id is absent from the source tree or the view is of
    // another type, and the quoted text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // The description names both the field and onViewClicked, so the error for a missing view
    // points at both bindings.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    // castView casts the view already found instead of searching again.
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so rapid taps
    // reach onViewClicked once. The activity learns which control was used from the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", NOEmojiEditText.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recyList, "field 'recyList'", RecyclerView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", RelativeLayout.class);
    target.tv_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tv_sale_price'", TextView.class);
    target.tvPrimeCost = Utils.findRequiredViewAsType(source, R.id.tv_prime_cost, "field 'tvPrimeCost'", TextView.class);
    target.tvClotheType = Utils.findRequiredViewAsType(source, R.id.tv_clothe_type, "field 'tvClotheType'", TextView.class);
    target.topProClasses = Utils.findRequiredViewAsType(source, R.id.top_pro_classes, "field 'topProClasses'", TextView.class);
    target.listClasses = Utils.findRequiredViewAsType(source, R.id.list_classes, "field 'listClasses'", RecyclerView.class);
    target.tvProClasses = Utils.findRequiredViewAsType(source, R.id.tv_pro_classes, "field 'tvProClasses'", TextView.class);
    // This view gets no listener; the listener further down is on the separate id
    // btn_pro_classes_delete_layout.
    target.btnProClassesDelete = Utils.findRequiredViewAsType(source, R.id.btn_pro_classes_delete, "field 'btnProClassesDelete'", TextView.class);
    // tvProStyle is both a field and a click target, so it goes through the same find, cast, store
    // and listen steps as relativeBack.
    view = Utils.findRequiredView(source, R.id.tv_pro_style, "field 'tvProStyle' and method 'onViewClicked'");
    target.tvProStyle = Utils.castView(view, R.id.tv_pro_style, "field 'tvProStyle'", TextView.class);
    tvProStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProColor = Utils.findRequiredViewAsType(source, R.id.tv_pro_color, "field 'tvProColor'", TextView.class);
    target.tvProSize = Utils.findRequiredViewAsType(source, R.id.tv_pro_size, "field 'tvProSize'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_all_delete, "field 'btnAllDelete' and method 'onViewClicked'");
    target.btnAllDelete = Utils.castView(view, R.id.btn_all_delete, "field 'btnAllDelete'", TextView.class);
    btnAllDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scrollView, like most fields here, is bound only for reading or updating and gets no
    // listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cretateTime = Utils.findRequiredViewAsType(source, R.id.cretate_time, "field 'cretateTime'", TextView.class);
    target.cretateTimeTitle = Utils.findRequiredViewAsType(source, R.id.cretate_time_title, "field 'cretateTimeTitle'", TextView.class);
    // reClothesType, reClothesColor and reClothesSize are clickable rows. reClothesStlye and
    // reClothesClasses below are bound as fields only, and the style click goes through tvProStyle
    // instead.
    view = Utils.findRequiredView(source, R.id.re_clothes_type, "field 'reClothesType' and method 'onViewClicked'");
    target.reClothesType = Utils.castView(view, R.id.re_clothes_type, "field 'reClothesType'", RelativeLayout.class);
    reClothesTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reClothesStlye = Utils.findRequiredViewAsType(source, R.id.re_clothes_stlye, "field 'reClothesStlye'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.re_clothes_color, "field 'reClothesColor' and method 'onViewClicked'");
    target.reClothesColor = Utils.castView(view, R.id.re_clothes_color, "field 'reClothesColor'", RelativeLayout.class);
    reClothesColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_clothes_size, "field 'reClothesSize' and method 'onViewClicked'");
    target.reClothesSize = Utils.castView(view, R.id.re_clothes_size, "field 'reClothesSize'", RelativeLayout.class);
    reClothesSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reClothesClasses = Utils.findRequiredViewAsType(source, R.id.re_clothes_classes, "field 'reClothesClasses'", RelativeLayout.class);
    // The next three views are bound for clicks only. The activity has no field for them, so their
    // only reference is the one stored here.
    view = Utils.findRequiredView(source, R.id.re_in_price, "method 'onViewClicked'");
    reInPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.salePriceLay, "method 'onViewClicked'");
    salePriceLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pro_classes_delete_layout, "method 'onViewClicked'");
    btnProClassesDeleteLayoutView = view;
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
    EditSKUorLableActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer refers to views of its old layout after
    // unbind.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.editName = null;
    target.recyList = null;
    target.imageLayout = null;
    target.tv_sale_price = null;
    target.tvPrimeCost = null;
    target.tvClotheType = null;
    target.topProClasses = null;
    target.listClasses = null;
    target.tvProClasses = null;
    target.btnProClassesDelete = null;
    target.tvProStyle = null;
    target.tvProColor = null;
    target.tvProSize = null;
    target.time = null;
    target.btnAllDelete = null;
    target.scrollView = null;
    target.btnSave = null;
    target.cretateTime = null;
    target.cretateTimeTitle = null;
    target.reClothesType = null;
    target.reClothesStlye = null;
    target.reClothesColor = null;
    target.reClothesSize = null;
    target.reClothesClasses = null;

    // Listeners are removed before the stored views are dropped, because afterwards those views
    // could no longer be reached to detach them. A detached view no longer calls onViewClicked on
    // the activity.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    tvProStyleView.setOnClickListener(null);
    tvProStyleView = null;
    btnAllDeleteView.setOnClickListener(null);
    btnAllDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    reClothesTypeView.setOnClickListener(null);
    reClothesTypeView = null;
    reClothesColorView.setOnClickListener(null);
    reClothesColorView = null;
    reClothesSizeView.setOnClickListener(null);
    reClothesSizeView = null;
    reInPriceView.setOnClickListener(null);
    reInPriceView = null;
    salePriceLayView.setOnClickListener(null);
    salePriceLayView = null;
    btnProClassesDeleteLayoutView.setOnClickListener(null);
    btnProClassesDeleteLayoutView = null;
  }
}
