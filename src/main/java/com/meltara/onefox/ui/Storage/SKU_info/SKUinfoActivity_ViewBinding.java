/*
 * Connects SKUinfoActivity's fields to the views of its layout and wires the back area's click to
 * onViewClicked. The constructor runs once per activity and fills every field, and unbind later
 * clears them. The two calls must come in that order: unbind throws if it runs a second time.
 */
package com.meltara.onefox.ui.Storage.SKU_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;
import com.meltara.onefox.ui.HomePage.productInfo.BannerView;

public class SKUinfoActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind and doubles as the flag that the bindings are still
   * live.
   */
  private SKUinfoActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View relativeBackView;

  @UiThread
  public SKUinfoActivity_ViewBinding(SKUinfoActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SKUinfoActivity_ViewBinding(final SKUinfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, using the quoted text to name the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // The back area is fetched as a plain View first because the same view serves both a field and
    // a click handler.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // The debouncing listener drops further clicks that arrive while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SKUinfoActivity target = this.target;
    // Calling unbind twice ends here with an exception instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later unbind call hits the check above.
    this.target = null;

    // Nulling each field releases the view references the activity holds after it stops using its
    // layout.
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

    // Removing the listener also drops the anonymous class's reference to the activity.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
  }
}
