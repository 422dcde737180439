/*
 * Wires a LableInfoActivity to its layout. Each widget is looked up by resource id in a source
 * view, cast to the field's type and stored into the activity. Nine clickable views get debouncing
 * listeners that all forward to the activity's single onViewClicked(View), which must tell them
 * apart by the view passed in. The binding keeps the activity and those nine click views so that
 * unbind can later clear every field it set and detach every listener. Construction must happen
 * after the activity's content is in place, and unbind may run only once per binding.
 */
package com.meltara.onefox.ui.Storage.lable_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltara.onefox.R;
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.RefreshHeadView;
import com.meltara.onefox.ui.HomePage.productInfo.BannerView;

/**
 * Holds the bound activity until unbind; through the Unbinder interface a caller can release the
 * views without knowing this concrete binding.
 */
public class LableInfoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; unbind checks it to refuse a second call.
     */
    private LableInfoActivity target;
    /**
     * Views that received a click listener, kept only so unbind can remove it; btnPrintToCartClick
     * is the one of these not also stored in an activity field.
     */
    private View relativeBackClick;
    private View relactiveRegisteredClick;
    private View btnPreviewLableClick;
    private View btnSubtractClick;
    private View btnAddClick;
    private View btnAddToCartClick;
    private View btnPrintClick;
    private View reShopCart1Click;
    private View btnPrintToCartClick;

    /**
     * Binds against the window's decor view, so every id is searched in the whole window; the
     * activity's content view has to be set before this runs or the required lookups fail.
     */
    @UiThread
    public LableInfoActivity_ViewBinding(LableInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException, quoting its description string, when the
     * id is absent from source or the view has the wrong type. A layout change that drops or
     * retypes one of these ids therefore fails here instead of later with a null field.
     */
    @UiThread
    public LableInfoActivity_ViewBinding(final LableInfoActivity target, View source) {
        this.target = target;

        // Scratch variable, reused for each view that needs both a field and a listener.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
        // Found first as a plain View so the same instance can be cast into the field and also
        // remembered for listener removal.
        view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
        target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
        relativeBackClick = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one. Its enabled flag is shared by all such
        // listeners, so a quick double tap on this or any other bound control reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same handler with the clicked view, so the handler
                // learns which control was tapped only from v; a new clickable here needs matching
                // handling there.
                target.onViewClicked(v);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
        target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
        relactiveRegisteredClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvProCode = Utils.findRequiredViewAsType(source, R.id.tv_pro_code, "field 'tvProCode'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
        target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
        target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
        target.tvSalePriceCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_price_count, "field 'tvSalePriceCount'", TextView.class);
        target.tvProStyle = Utils.findRequiredViewAsType(source, R.id.tv_pro_style, "field 'tvProStyle'", TextView.class);
        target.tvProColor = Utils.findRequiredViewAsType(source, R.id.tv_pro_color, "field 'tvProColor'", TextView.class);
        target.tvProSize = Utils.findRequiredViewAsType(source, R.id.tv_pro_size, "field 'tvProSize'", TextView.class);
        target.topProCodes = Utils.findRequiredViewAsType(source, R.id.top_pro_codes, "field 'topProCodes'", TextView.class);
        target.tvProCodes = Utils.findRequiredViewAsType(source, R.id.tv_pro_codes, "field 'tvProCodes'", TextView.class);
        target.tvProType = Utils.findRequiredViewAsType(source, R.id.tv_pro_type, "field 'tvProType'", TextView.class);
        target.tvProClasses = Utils.findRequiredViewAsType(source, R.id.tv_pro_classes, "field 'tvProClasses'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.btn_preview_lable, "field 'btnPreviewLable' and method 'onViewClicked'");
        target.btnPreviewLable = Utils.castView(view, R.id.btn_preview_lable, "field 'btnPreviewLable'", TextView.class);
        btnPreviewLableClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgShopCart = Utils.findRequiredViewAsType(source, R.id.img_shop_cart, "field 'imgShopCart'", ImageView.class);
        target.tvShopCartNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_num, "field 'tvShopCartNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_subtract, "field 'btnSubtract' and method 'onViewClicked'");
        target.btnSubtract = Utils.castView(view, R.id.btn_subtract, "field 'btnSubtract'", ImageView.class);
        btnSubtractClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
        btnAddClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.reEditNumber = Utils.findRequiredViewAsType(source, R.id.re_edit_number, "field 'reEditNumber'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'btnAddToCart' and method 'onViewClicked'");
        target.btnAddToCart = Utils.castView(view, R.id.btn_add_to_cart, "field 'btnAddToCart'", TextView.class);
        btnAddToCartClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.reShopCart = Utils.findRequiredViewAsType(source, R.id.re_shop_cart, "field 'reShopCart'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
        target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
        btnPrintClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field named Price is bound from the id _price; the description string uses the field
        // name.
        target.Price = Utils.findRequiredViewAsType(source, R.id._price, "field 'Price'", TextView.class);
        target.rePrint = Utils.findRequiredViewAsType(source, R.id.re_print, "field 'rePrint'", RelativeLayout.class);
        // The header, target and footer ids are the ones SwipeToLoadLayout looks up among its
        // children, so they must keep these ids in the layout.
        target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeadView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RelativeLayout.class);
        target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        view = Utils.findRequiredView(source, R.id.re_shop_cart1, "field 'reShopCart1' and method 'onViewClicked'");
        target.reShopCart1 = Utils.castView(view, R.id.re_shop_cart1, "field 'reShopCart1'", RelativeLayout.class);
        reShopCart1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCretime = Utils.findRequiredViewAsType(source, R.id.tv_cretime, "field 'tvCretime'", TextView.class);
        // Bound for its click only: the description names no field, and the activity receives no
        // reference to this view.
        view = Utils.findRequiredView(source, R.id.btn_print_to_cart, "method 'onViewClicked'");
        btnPrintToCartClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor: it clears every field assigned there and removes every listener,
     * so the views no longer lead back to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        LableInfoActivity target = this.target;
        // A second call fails fast here instead of reaching the already-nulled click references
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the check above rejects any later call.
        this.target = null;

        // Nulled in the order they were bound; any field added to the constructor needs a matching
        // line here.
        target.tvTitle = null;
        target.imageView1 = null;
        target.relativeBack = null;
        target.tvRight = null;
        target.relactiveRegistered = null;
        target.headTop = null;
        target.banner = null;
        target.tvName = null;
        target.tvProCode = null;
        target.tvUnitPrice = null;
        target.tvInventory = null;
        target.tvSaleCount = null;
        target.tvSalePriceCount = null;
        target.tvProStyle = null;
        target.tvProColor = null;
        target.tvProSize = null;
        target.topProCodes = null;
        target.tvProCodes = null;
        target.tvProType = null;
        target.tvProClasses = null;
        target.time = null;
        target.scrollView = null;
        target.btnPreviewLable = null;
        target.imgShopCart = null;
        target.tvShopCartNum = null;
        target.btnSubtract = null;
        target.editNumber = null;
        target.btnAdd = null;
        target.reEditNumber = null;
        target.btnAddToCart = null;
        target.reShopCart = null;
        target.btnPrint = null;
        target.Price = null;
        target.rePrint = null;
        target.swipeRefreshHeader = null;
        target.swipeTarget = null;
        target.swipeLoadMoreFooter = null;
        target.swipeToLoadLayout = null;
        target.reShopCart1 = null;
        target.tvCretime = null;

        // A null listener detaches the debouncing wrapper, which holds the activity as its target,
        // so the view stops keeping the activity reachable.
        relativeBackClick.setOnClickListener(null);
        relativeBackClick = null;
        relactiveRegisteredClick.setOnClickListener(null);
        relactiveRegisteredClick = null;
        btnPreviewLableClick.setOnClickListener(null);
        btnPreviewLableClick = null;
        btnSubtractClick.setOnClickListener(null);
        btnSubtractClick = null;
        btnAddClick.setOnClickListener(null);
        btnAddClick = null;
        btnAddToCartClick.setOnClickListener(null);
        btnAddToCartClick = null;
        btnPrintClick.setOnClickListener(null);
        btnPrintClick = null;
        reShopCart1Click.setOnClickListener(null);
        reShopCart1Click = null;
        btnPrintToCartClick.setOnClickListener(null);
        btnPrintToCartClick = null;
    }
}
