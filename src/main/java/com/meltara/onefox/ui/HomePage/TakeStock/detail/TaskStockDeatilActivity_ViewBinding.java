/*
 * Connects the views of the stock-take detail layout to fields of TaskStockDeatilActivity and
 * sends clicks on relativeBack to its no-argument onViewClicked. The constructor looks up each
 * view under a root view and fails if an id is missing or has the wrong type; unbind clears the
 * fields and the one listener and may run only once.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.detail;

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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltara.onefox.R;
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.RefreshHeadView;

public class TaskStockDeatilActivity_ViewBinding implements Unbinder {
    private TaskStockDeatilActivity target;

    /**
     * Held only so unbind can remove the back button's listener.
     */
    private View view2131296909;

    @UiThread
    public TaskStockDeatilActivity_ViewBinding(TaskStockDeatilActivity target) {
        // The decor view serves as the lookup root, so binding has to follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskStockDeatilActivity_ViewBinding(final TaskStockDeatilActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.expectNum = Utils.findRequiredViewAsType(source, R.id.expectNum, "field 'expectNum'", TextView.class);
        target.differencesNum = Utils.findRequiredViewAsType(source, R.id.differencesNum, "field 'differencesNum'", TextView.class);
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
        target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
        view2131296909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener ignores the clicked view and calls onViewClicked(), which finishes
                // the activity.
                target.onViewClicked();
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        // Unlike the bill screen's binding, relactiveRegistered gets no listener here; it and
        // tvRight are only stored.
        target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
        target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
        // The refresh header and load-more footer are the app's RefreshHeadView and LoadMoreView,
        // so the layout must use those classes at these ids or the typed lookup throws.
        target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
        target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskStockDeatilActivity target = this.target;
        // A repeated unbind throws here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.expectNum = null;
        target.differencesNum = null;
        target.imageView1 = null;
        target.relativeBack = null;
        target.tvRight = null;
        target.relactiveRegistered = null;
        target.headTop = null;
        target.swipeRefreshHeader = null;
        target.swipeLoadMoreFooter = null;
        target.swipeToLoadLayout = null;
        target.topLayout = null;
        target.swipeTarget = null;

        // Removing the listener drops the reference from the back button to the activity that this
        // binding created.
        view2131296909.setOnClickListener(null);
        view2131296909 = null;
    }
}
