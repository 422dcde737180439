/*
 * Connects a StorageFragment's view fields to views found by id in a source hierarchy, and sends
 * clicks on nine of them to the fragment's single onViewClicked method. The constructor looks up
 * each view, casts it to its field's type and assigns it. For the clickable views, it also keeps
 * the View in a private field and attaches a DebouncingOnClickListener. unbind reverses both
 * steps: it nulls the fragment's fields and detaches each stored listener. A binding can be
 * unbound only once.
 */
package com.meltara.onefox.ui.Storage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class StorageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Setting it to null also marks the binding as cleared,
   * so a second unbind call is rejected.
   */
  private StorageFragment target;

  /**
   * Each of the nine View fields like this one keeps a clickable view from the constructor, so
   * that unbind can remove the listener that was attached to it.
   */
  private View view2131296909;

  private View view2131296908;

  private View view2131296558;

  private View view2131296398;

  private View view2131296968;

  private View view2131296353;

  private View view2131296896;

  private View view2131296395;

  private View view2131296397;

  @UiThread
  public StorageFragment_ViewBinding(final StorageFragment target, View source) {
    this.target = target;

    // This local is reused for each clickable lookup. It keeps the uncast View so the same object
    // can be stored both in the fragment field and in the listener field.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnTopBack = Utils.findRequiredViewAsType(source, R.id.btn_top_back, "field 'btnTopBack'", TextView.class);
    // The description string names both the field and the click method, so a failure message says
    // which binding needed this id.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    view2131296909 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.reTop = Utils.findRequiredViewAsType(source, R.id.re_top, "field 'reTop'", LinearLayout.class);
    target.shopIamge = Utils.findRequiredViewAsType(source, R.id.shopIamge, "field 'shopIamge'", ImageView.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    // editSearch is an EditText but also gets a click listener, so tapping the search box reaches
    // onViewClicked like the buttons do.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput' and method 'onViewClicked'");
    target.btnSearchCleanInput = Utils.castView(view, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", RelativeLayout.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onViewClicked'");
    target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.seachLayout = Utils.findRequiredViewAsType(source, R.id.seachLayout, "field 'seachLayout'", LinearLayout.class);
    target.imgSuk = Utils.findRequiredViewAsType(source, R.id.img_suk, "field 'imgSuk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_suk_manage, "field 'reSukManage' and method 'onViewClicked'");
    target.reSukManage = Utils.castView(view, R.id.re_suk_manage, "field 'reSukManage'", RelativeLayout.class);
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rfid, "field 'btnRfid' and method 'onViewClicked'");
    target.btnRfid = Utils.castView(view, R.id.btn_rfid, "field 'btnRfid'", TextView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", TextView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three views are only looked up. They get no listener and so have no stored View
    // field.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageFragment target = this.target;
    // The thrown IllegalStateException is the guard that keeps unbind to one call per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every fragment view field drops the fragment's references to the view hierarchy.
    target.tvTitle = null;
    target.btnTopBack = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.reTop = null;
    target.shopIamge = null;
    target.searchImg = null;
    target.editSearch = null;
    target.btnSearchCleanInput = null;
    target.searchBar = null;
    target.btnCancel = null;
    target.seachLayout = null;
    target.imgSuk = null;
    target.reSukManage = null;
    target.btnRfid = null;
    target.btnScan = null;
    target.group = null;
    target.tvCount = null;
    target.list = null;

    // Removing each listener matters because every anonymous listener captures the fragment.
    // Without this, the views would still reach the fragment. Each stored View is then nulled as
    // well.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
