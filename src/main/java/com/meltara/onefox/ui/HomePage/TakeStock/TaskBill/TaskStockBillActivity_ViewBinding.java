/*
 * Connects the views of the stock-take bill screen's layout to fields of TaskStockBillActivity and
 * sends clicks on eight of them to its onViewClicked(View). The two-argument constructor looks up
 * every view under a root view and stores it on the activity. For each clickable view it also
 * keeps the view in a private field, so that unbind can later detach the listener. Construction
 * must come after the layout is in place, and unbind must run at most once, after which the
 * activity holds no view references.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.TaskBill;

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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class TaskStockBillActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released, so a second unbind
     * call fails instead of nulling the fields twice.
     */
    private TaskStockBillActivity target;

    /**
     * The eight view fields below hold only the views that got a click listener, so unbind can
     * remove exactly those listeners; nothing else reads them.
     */
    private View view2131296909;
    private View view2131296908;
    private View view2131296579;
    private View view2131296578;
    private View view2131296354;
    private View view2131296402;
    private View view2131296394;
    private View view2131296772;

    @UiThread
    public TaskStockBillActivity_ViewBinding(TaskStockBillActivity target) {
        // Uses the window's decor view as the lookup root, so the activity must already have set
        // its content view or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskStockBillActivity_ViewBinding(final TaskStockBillActivity target, View source) {
        this.target = target;

        // Scratch variable reused by each clickable view: it holds the raw View from
        // findRequiredView so that the same object can be cast into the activity field, remembered
        // for unbind, and given a listener.
        View view;
        // Each required lookup throws an IllegalStateException naming the field if the id is
        // missing from the layout or the view has a different type, so a layout change that drops
        // or retypes a view fails here at bind time rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
        target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
        view2131296909 = view;
        // Every clickable view gets its own debouncing listener, which ignores repeat clicks
        // arriving before it re-enables; all of them forward the clicked view to the same
        // onViewClicked(View), so that handler has to tell the views apart by the one it receives.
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
        target.btnRfid = Utils.findRequiredViewAsType(source, R.id.btn_rfid, "field 'btnRfid'", RadioButton.class);
        target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btnScan'", RadioButton.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
        target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'orderCode'", TextView.class);
        // The layout id error is bound to the field tverror and is clickable; the similarly named
        // error_layout further down is a separate view with its own listener.
        view = Utils.findRequiredView(source, R.id.error, "field 'tverror' and method 'onViewClicked'");
        target.tverror = Utils.castView(view, R.id.error, "field 'tverror'", TextView.class);
        view2131296578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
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
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like every clickable view here, these three buttons keep a reference in a view field,
        // and unbind clears both the listener and that field; a new clickable view needs the same
        // lookup, listener and unbind steps.
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
        target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_proceeds, "field 'btnProceeds' and method 'onViewClicked'");
        target.btnProceeds = Utils.castView(view, R.id.btn_proceeds, "field 'btnProceeds'", Button.class);
        view2131296394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lineCenter = Utils.findRequiredViewAsType(source, R.id.line_center, "field 'lineCenter'", TextView.class);
        target.liRfid = Utils.findRequiredViewAsType(source, R.id.li_rfid, "field 'liRfid'", LinearLayout.class);
        // mSurfaceView is found by the layout id camera_preview, so field name and id differ; it
        // is the id that has to stay in step with the layout.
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
        // errorLayout and noErrorLayout are cast to TextView, so the views with these ids must be
        // TextViews or subclasses in the layout, or castView throws.
        view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", TextView.class);
        view2131296579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_error_layout, "field 'noErrorLayout' and method 'onViewClicked'");
        target.noErrorLayout = Utils.castView(view, R.id.no_error_layout, "field 'noErrorLayout'", TextView.class);
        view2131296772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a listener are only stored on the activity; unbind sets them back to null
        // but has nothing else to undo for them.
        target.takeLayout = Utils.findRequiredViewAsType(source, R.id.take_layout, "field 'takeLayout'", RelativeLayout.class);
        target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskStockBillActivity target = this.target;
        // A second call to unbind reaches this check and throws, so callers must keep the Unbinder
        // and call it exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before anything else, so the binding counts as released
        // even if a later line threw.
        this.target = null;

        // Nulling every bound field lets the activity stop holding its views; any activity code
        // that touches these fields after unbind gets a NullPointerException.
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
        target.errorLayout = null;
        target.noErrorLayout = null;
        target.takeLayout = null;
        target.timeLayout = null;
        target.topLayout = null;

        // Each anonymous listener captures the final target, so removing the listeners stops the
        // views from keeping the activity reachable; the view fields are non-null here because the
        // constructor sets all eight before it can return normally.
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
        view2131296579.setOnClickListener(null);
        view2131296579 = null;
        view2131296772.setOnClickListener(null);
        view2131296772 = null;
    }
}
