/*
 * Connects the bill screen's layout to a BillActivity. The constructor looks up each required view
 * under a root view and stores it in the matching activity field. Six of those views (back,
 * relactiveRegistered, error text, clean, start and proceeds) also get a click listener that
 * forwards to target.onViewClicked. unbind reverses this and may run only once: it drops the
 * target reference, nulls every bound field and removes those six listeners. The activity must not
 * read a bound field before the constructor finishes, and after unbind those fields are null
 * again.
 */
package com.meltara.onefox.ui.HomePage.Bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class BillActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private BillActivity target;

  /**
   * Keeps the relativeBack view itself, as the five view fields below keep their clickable views,
   * so unbind can still reach them to remove listeners after the activity's fields are nulled.
   */
  private View view2131296909;

  private View view2131296908;

  private View view2131296578;

  private View view2131296354;

  private View view2131296402;

  private View view2131296394;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set or the required lookups below throw.
   */
  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, holding it between lookup,
    // cast and listener setup.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // findRequiredView throws IllegalStateException naming this description if the id is absent
    // under source; castView then checks that the view is a RelativeLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    view2131296909 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a double tap yields one onViewClicked call. All six listeners share the
    // same target method, which must tell the views apart by their id.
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
    // Every lookup in this constructor is required, so the layout must contain all these ids,
    // including those for the RFID, scan and empty-state sections.
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.btnRfid = Utils.findRequiredViewAsType(source, R.id.btn_rfid, "field 'btnRfid'", RadioButton.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btnScan'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'orderCode'", TextView.class);
    // The field tverror is bound to R.id.error; the field and id names differ, so searching the
    // layout for tverror finds nothing.
    view = Utils.findRequiredView(source, R.id.error, "field 'tverror' and method 'onViewClicked'");
    target.tverror = Utils.castView(view, R.id.error, "field 'tverror'", TextView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lableCount = Utils.findRequiredViewAsType(source, R.id.lable_count, "field 'lableCount'", TextView.class);
    target.skuCount = Utils.findRequiredViewAsType(source, R.id.sku_count, "field 'skuCount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onViewClicked'");
    target.btnClean = Utils.castView(view, R.id.btn_clean, "field 'btnClean'", Button.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_proceeds, "field 'btnProceeds' and method 'onViewClicked'");
    target.btnProceeds = Utils.castView(view, R.id.btn_proceeds, "field 'btnProceeds'", Button.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineCenter = Utils.findRequiredViewAsType(source, R.id.line_center, "field 'lineCenter'", TextView.class);
    target.liRfid = Utils.findRequiredViewAsType(source, R.id.li_rfid, "field 'liRfid'", LinearLayout.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mSurfaceView'", SurfaceView.class);
    target.btnCamera = Utils.findRequiredViewAsType(source, R.id.btn_camera, "field 'btnCamera'", RadioButton.class);
    target.btnInput = Utils.findRequiredViewAsType(source, R.id.btn_input, "field 'btnInput'", RadioButton.class);
    target.liScan = Utils.findRequiredViewAsType(source, R.id.li_scan, "field 'liScan'", RelativeLayout.class);
    target.editBarCode = Utils.findRequiredViewAsType(source, R.id.edit_bar_code, "field 'editBarCode'", EditText.class);
    target.reInput = Utils.findRequiredViewAsType(source, R.id.re_input, "field 'reInput'", RelativeLayout.class);
    target.tvScanHint = Utils.findRequiredViewAsType(source, R.id.tv_scan_hint, "field 'tvScanHint'", TextView.class);
    target.captureContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'captureContainer'", LinearLayout.class);
    target.expectNum = Utils.findRequiredViewAsType(source, R.id.expectNum, "field 'expectNum'", TextView.class);
    target.differencesNum = Utils.findRequiredViewAsType(source, R.id.differencesNum, "field 'differencesNum'", TextView.class);
    target.takeLayout = Utils.findRequiredViewAsType(source, R.id.take_layout, "field 'takeLayout'", RelativeLayout.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    // A second unbind call fails here instead of silently nulling an activity that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released with the activity's layout; any
    // BillActivity code that touches these fields after unbind will see null.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.btnRfid = null;
    target.btnScan = null;
    target.group = null;
    target.orderCode = null;
    target.tverror = null;
    target.lableCount = null;
    target.skuCount = null;
    target.time = null;
    target.tvNum = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;
    target.listview = null;
    target.btnClean = null;
    target.btnStart = null;
    target.btnProceeds = null;
    target.lineCenter = null;
    target.liRfid = null;
    target.mSurfaceView = null;
    target.btnCamera = null;
    target.btnInput = null;
    target.liScan = null;
    target.editBarCode = null;
    target.reInput = null;
    target.tvScanHint = null;
    target.captureContainer = null;
    target.expectNum = null;
    target.differencesNum = null;
    target.takeLayout = null;
    target.timeLayout = null;
    target.scrollView = null;

    // Each anonymous listener captures the final target, so removing them stops clicks on views
    // that outlive this binding from reaching the activity. The view fields are then nulled so
    // this object holds no views.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
  }
}
