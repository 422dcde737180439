/*
 * Wires every @BindView field of ProductInfoActivity to the view with the matching id under a root
 * view, and routes clicks on the back view to onViewClicked. The one-argument constructor uses the
 * window's decor view as the root, so it must run after setContentView. unbind nulls each field
 * and detaches the click listener. Unbinding is one-shot: a second call throws.
 */
package com.meltara.onefox.ui.HomePage.productInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.meltara.onefox.R;

public class ProductInfoActivity_ViewBinding implements Unbinder {
  private ProductInfoActivity target;

  /**
   * Holds the back view so unbind can remove the click listener set on it.
   */
  private View view2131296909;

  @UiThread
  public ProductInfoActivity_ViewBinding(ProductInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductInfoActivity_ViewBinding(final ProductInfoActivity target, View source) {
    // The target is kept so unbind can clear its fields later.
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has another type, so the layout and the field declarations must stay in step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.proCode = Utils.findRequiredViewAsType(source, R.id.pro_code, "field 'proCode'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
    target.inventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", TextView.class);
    target.saleCount = Utils.findRequiredViewAsType(source, R.id.sale_count, "field 'saleCount'", TextView.class);
    target.salePriceCount = Utils.findRequiredViewAsType(source, R.id.sale_price_count, "field 'salePriceCount'", TextView.class);
    target.proStyle = Utils.findRequiredViewAsType(source, R.id.pro_style, "field 'proStyle'", TextView.class);
    target.proColor = Utils.findRequiredViewAsType(source, R.id.pro_color, "field 'proColor'", TextView.class);
    target.proSize = Utils.findRequiredViewAsType(source, R.id.pro_size, "field 'proSize'", TextView.class);
    target.topProCodes = Utils.findRequiredViewAsType(source, R.id.top_pro_codes, "field 'topProCodes'", TextView.class);
    target.proCodes = Utils.findRequiredViewAsType(source, R.id.pro_codes, "field 'proCodes'", TextView.class);
    target.proType = Utils.findRequiredViewAsType(source, R.id.pro_type, "field 'proType'", TextView.class);
    target.proClasses = Utils.findRequiredViewAsType(source, R.id.pro_classes, "field 'proClasses'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // The back view is found as a plain View first, so the same instance can be cast into the
    // field, stored for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    view2131296909 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.monthSalesTitle = Utils.findRequiredViewAsType(source, R.id.eeeee, "field 'monthSalesTitle'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id._price, "field 'originalPrice'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
    target.include = Utils.findRequiredViewAsType(source, R.id.include, "field 'include'", LinearLayout.class);
    target.tvCretime = Utils.findRequiredViewAsType(source, R.id.tv_cretime, "field 'tvCretime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInfoActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any field is touched.
    this.target = null;

    // Dropping every view reference lets the activity's views be collected after unbind.
    target.banner = null;
    target.name = null;
    target.proCode = null;
    target.unitPrice = null;
    target.inventory = null;
    target.saleCount = null;
    target.salePriceCount = null;
    target.proStyle = null;
    target.proColor = null;
    target.proSize = null;
    target.topProCodes = null;
    target.proCodes = null;
    target.proType = null;
    target.proClasses = null;
    target.time = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.monthSalesTitle = null;
    target.chart = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.originalPrice = null;
    target.liEmpty = null;
    target.include = null;
    target.tvCretime = null;

    // The listener is removed from the stored view because it holds a reference to the target
    // activity.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
  }
}
