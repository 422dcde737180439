/*
 * Connects StatementActivity's view fields to layout views by id, and routes clicks on the back,
 * sale and member areas to onViewClicked. unbind undoes both. Binding must happen after the layout
 * is set, because every lookup is required and fails when the id is missing from the view tree.
 */
package com.meltara.onefox.ui.HomePage.statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.meltara.onefox.R;

public class StatementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StatementActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View relativeBackView;

  private View reSaleView;

  private View reMemberView;

  /**
   * With no explicit root, the window's decor view is searched, so setContentView must already
   * have run; StatementActivity binds right after it.
   */
  @UiThread
  public StatementActivity_ViewBinding(StatementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatementActivity_ViewBinding(final StatementActivity target, View source) {
    this.target = target;

    View view;
    // The description string only labels the error raised when the view is missing.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Looked up as a plain View first, then cast into the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a rapid repeat click, so a double tap cannot
    // start DataReportActivity twice or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.relactiveRegistered = Utils.findRequiredViewAsType(source, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.radioDay = Utils.findRequiredViewAsType(source, R.id.radio_day, "field 'radioDay'", RadioButton.class);
    target.radioWeek = Utils.findRequiredViewAsType(source, R.id.radio_week, "field 'radioWeek'", RadioButton.class);
    target.radioMonth = Utils.findRequiredViewAsType(source, R.id.radio_month, "field 'radioMonth'", RadioButton.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgSale = Utils.findRequiredViewAsType(source, R.id.img_sale, "field 'imgSale'", ImageView.class);
    // Same pattern as the back area: required lookup, cast, keep a reference, debounced click to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.re_sale, "field 'reSale' and method 'onViewClicked'");
    target.reSale = Utils.castView(view, R.id.re_sale, "field 'reSale'", RelativeLayout.class);
    reSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMember = Utils.findRequiredViewAsType(source, R.id.img_member, "field 'imgMember'", ImageView.class);
    // Same pattern for the member tile; onViewClicked tells the tiles apart by view id.
    view = Utils.findRequiredView(source, R.id.re_member, "field 'reMember' and method 'onViewClicked'");
    target.reMember = Utils.castView(view, R.id.re_member, "field 'reMember'", RelativeLayout.class);
    reMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reBig = Utils.findRequiredViewAsType(source, R.id.re_big, "field 'reBig'", RelativeLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmpty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'liEmpty'", LinearLayout.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.totalNum, "field 'totalNum'", TextView.class);
  }

  /**
   * Can be called only once; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    StatementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before anything else, so the null check above catches a repeat
    // call even if a later step fails.
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.radioDay = null;
    target.radioWeek = null;
    target.radioMonth = null;
    target.pieChart = null;
    target.tvTime = null;
    target.imgSale = null;
    target.reSale = null;
    target.imgMember = null;
    target.reMember = null;
    target.reBig = null;
    target.chart = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.liEmpty = null;
    target.tvTimeTitle = null;
    target.totalNum = null;

    // Removes the click listeners, which hold the target, and drops the kept views.
    relativeBackView.setOnClickListener(null);
    relativeBackView = null;
    reSaleView.setOnClickListener(null);
    reSaleView = null;
    reMemberView.setOnClickListener(null);
    reMemberView = null;
  }
}
