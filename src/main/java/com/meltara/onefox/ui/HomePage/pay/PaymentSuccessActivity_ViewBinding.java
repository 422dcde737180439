/*
 * Connects PaymentSuccessActivity to its layout. The constructor looks up each required view under
 * the source root and assigns it to the activity's field. It gives the three buttons debounced
 * click listeners that all forward to onViewClicked. unbind reverses this: it clears the fields
 * and listeners and rejects a second call.
 */
package com.meltara.onefox.ui.HomePage.pay;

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

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a repeated unbind is detected.
     */
    private PaymentSuccessActivity target;

    /**
     * The button views are kept only so unbind can detach their listeners.
     */
    private View btnBackHomeView;
    private View btnPrintStautsView;
    private View btnPrintView;

    @UiThread
    public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
        // description string names the field in that error.
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.reMemberCheck = Utils.findRequiredViewAsType(source, R.id.re_member_check, "field 'reMemberCheck'", RelativeLayout.class);
        target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvPayStata = Utils.findRequiredViewAsType(source, R.id.tv_pay_stata, "field 'tvPayStata'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
        target.tvEmpName = Utils.findRequiredViewAsType(source, R.id.tv_emp_name, "field 'tvEmpName'", TextView.class);
        View view;
        // The back button is both stored in a field and given a click listener.
        view = Utils.findRequiredView(source, R.id.btn_back_home, "field 'btnBackHome' and method 'onViewClicked'");
        target.btnBackHome = Utils.castView(view, R.id.btn_back_home, "field 'btnBackHome'", TextView.class);
        btnBackHomeView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityPaymentSuccess = Utils.findRequiredViewAsType(source, R.id.activity_payment_success, "field 'activityPaymentSuccess'", RelativeLayout.class);
        target.statusSucess = Utils.findRequiredViewAsType(source, R.id.statusSucess, "field 'statusSucess'", TextView.class);
        target.rulesPrice = Utils.findRequiredViewAsType(source, R.id.rulesPrice, "field 'rulesPrice'", TextView.class);
        target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'orderCode'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.payStatus = Utils.findRequiredViewAsType(source, R.id.payStatus, "field 'payStatus'", TextView.class);
        target.resonText = Utils.findRequiredViewAsType(source, R.id.resonText, "field 'resonText'", TextView.class);
        target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
        target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reasonLayout, "field 'reasonLayout'", RelativeLayout.class);
        target.payStatusLayout = Utils.findRequiredViewAsType(source, R.id.payStatusLayout, "field 'payStatusLayout'", RelativeLayout.class);
        target.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.payTypeLayout, "field 'payTypeLayout'", RelativeLayout.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
        // The print-status and print buttons get listeners but no activity fields.
        view = Utils.findRequiredView(source, R.id.btn_print_stauts, "method 'onViewClicked'");
        btnPrintStautsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_print, "method 'onViewClicked'");
        btnPrintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PaymentSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second call fails at the check above.
        this.target = null;

        target.tvIntegral = null;
        target.tvPayMoney = null;
        target.reMemberCheck = null;
        target.tvOrderCode = null;
        target.tvPayTime = null;
        target.tvPayStata = null;
        target.tvPayType = null;
        target.tvMemberName = null;
        target.tvEmpName = null;
        target.btnBackHome = null;
        target.activityPaymentSuccess = null;
        target.statusSucess = null;
        target.rulesPrice = null;
        target.orderCode = null;
        target.orderTime = null;
        target.payStatus = null;
        target.resonText = null;
        target.reason = null;
        target.reasonLayout = null;
        target.payStatusLayout = null;
        target.payTypeLayout = null;
        target.imgView = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbind.
        btnBackHomeView.setOnClickListener(null);
        btnBackHomeView = null;
        btnPrintStautsView.setOnClickListener(null);
        btnPrintStautsView = null;
        btnPrintView.setOnClickListener(null);
        btnPrintView = null;
    }
}
