/*
 * Connects CustomerIntegralActivity's fields and its back button to views under a root view, and
 * undoes that in unbind. The one-argument constructor uses the activity window's decor view as the
 * root. The two-argument constructor looks up tvTitle, mRecyList and relativeBack, and throws if
 * any of them is missing or has the wrong type. Clicks on relativeBack go to onViewClicked through
 * a debouncing listener.
 */
package com.meltara.onefox.ui.customer.customerIntegral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class CustomerIntegralActivity_ViewBinding implements Unbinder {
    private CustomerIntegralActivity target;

    /**
     * Keeps the back view so that unbind can remove the click listener from that same view.
     */
    private View view2131296909;

    @UiThread
    public CustomerIntegralActivity_ViewBinding(CustomerIntegralActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerIntegralActivity_ViewBinding(final CustomerIntegralActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mRecyList = Utils.findRequiredViewAsType(source, R.id.mRecyList, "field 'mRecyList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.relativeBack, "method 'onViewClicked'");
        view2131296909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerIntegralActivity target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mRecyList = null;

        view2131296909.setOnClickListener(null);
        view2131296909 = null;
    }
}
