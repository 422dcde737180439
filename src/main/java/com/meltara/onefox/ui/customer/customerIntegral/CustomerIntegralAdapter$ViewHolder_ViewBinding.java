/*
 * Fills the six view fields of a CustomerIntegralAdapter row holder from its item view, and clears
 * them again in unbind. Each lookup throws if the id is missing from the source or the view has a
 * different class. So the inflated row layout must contain all six ids with matching view types.
 * No click listeners are attached here, because the adapter sets them itself in onBindViewHolder.
 */
package com.meltara.onefox.ui.customer.customerIntegral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class CustomerIntegralAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CustomerIntegralAdapter.ViewHolder target;

    @UiThread
    public CustomerIntegralAdapter$ViewHolder_ViewBinding(CustomerIntegralAdapter.ViewHolder target, View source) {
        // The holder is kept so that unbind can clear the fields of this same holder.
        this.target = target;

        target.gradeImage = Utils.findRequiredViewAsType(source, R.id.gradeImage, "field 'gradeImage'", ImageView.class);
        target.img_customer_level = Utils.findRequiredViewAsType(source, R.id.img_customer_level, "field 'img_customer_level'", ImageView.class);
        target.integralTitle = Utils.findRequiredViewAsType(source, R.id.integralTitle, "field 'integralTitle'", TextView.class);
        target.editIntegral = Utils.findRequiredViewAsType(source, R.id.editIntegral, "field 'editIntegral'", RelativeLayout.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
        target.integralIntro = Utils.findRequiredViewAsType(source, R.id.integralIntro, "field 'integralIntro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerIntegralAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gradeImage = null;
        target.img_customer_level = null;
        target.integralTitle = null;
        target.editIntegral = null;
        target.itemLayout = null;
        target.integralIntro = null;
    }
}
