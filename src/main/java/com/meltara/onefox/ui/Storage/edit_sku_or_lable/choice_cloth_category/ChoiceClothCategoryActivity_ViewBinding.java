/*
 * Looks up the activity's views by resource id, casts each one to its declared widget type and
 * stores it in the matching field of the target, then wires up click handling. The constructor
 * attaches a DebouncingOnClickListener to seven views, and each listener forwards the click to
 * target.onViewClicked. Those seven views are also kept in this object's own fields, because five
 * of them have no field on the activity and unbind needs them to detach the listeners. unbind
 * clears all bound fields and listeners, and a second call throws.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class ChoiceClothCategoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ChoiceClothCategoryActivity target;

  /**
   * Holds the clicked view only so unbind can remove its listener; the six fields below serve the
   * same purpose.
   */
  private View relativeBackClick;
  private View relactiveRegisteredClick;
  private View btnPdeleteOneLayClick;
  private View btnPdeleteTwoLayClick;
  private View btnPdeleteThreeLayClick;
  private View btnPdeleteFourLayClick;
  private View btnPdeleteFiveLayClick;

  @UiThread
  public ChoiceClothCategoryActivity_ViewBinding(ChoiceClothCategoryActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; a required id that cannot be found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceClothCategoryActivity_ViewBinding(final ChoiceClothCategoryActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    View view;
    // The view is fetched once as a plain View, then cast for the field and reused for the
    // listener, so the field and the click holder point to the same instance; the description text
    // names both uses for the library's error message.
    view = Utils.findRequiredView(source, R.id.relativeBack, "field 'relativeBack' and method 'onViewClicked'");
    target.relativeBack = Utils.castView(view, R.id.relativeBack, "field 'relativeBack'", RelativeLayout.class);
    relativeBackClick = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call the same onViewClicked, so the activity must tell them
        // apart by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relactiveRegistered, "field 'relactiveRegistered' and method 'onViewClicked'");
    target.relactiveRegistered = Utils.castView(view, R.id.relactiveRegistered, "field 'relactiveRegistered'", RelativeLayout.class);
    relactiveRegisteredClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search-bar views and the five rows below are bound as fields only; none of them gets a
    // listener here.
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.btnSearchCleanInput = Utils.findRequiredViewAsType(source, R.id.btn_search_clean_input, "field 'btnSearchCleanInput'", RelativeLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.seachLayout = Utils.findRequiredViewAsType(source, R.id.seachLayout, "field 'seachLayout'", LinearLayout.class);
    // The five rows repeat one pattern, a tv TextView, a btnPdelete TextView and a re
    // RelativeLayout, numbered one through five.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.btnPdeleteOne = Utils.findRequiredViewAsType(source, R.id.btn_pdelete_one, "field 'btnPdeleteOne'", TextView.class);
    target.reOne = Utils.findRequiredViewAsType(source, R.id.re_one, "field 'reOne'", RelativeLayout.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.btnPdeleteTwo = Utils.findRequiredViewAsType(source, R.id.btn_pdelete_two, "field 'btnPdeleteTwo'", TextView.class);
    target.reTwo = Utils.findRequiredViewAsType(source, R.id.re_two, "field 'reTwo'", RelativeLayout.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.btnPdeleteThree = Utils.findRequiredViewAsType(source, R.id.btn_pdelete_three, "field 'btnPdeleteThree'", TextView.class);
    target.reThree = Utils.findRequiredViewAsType(source, R.id.re_three, "field 'reThree'", RelativeLayout.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.btnPdeleteFour = Utils.findRequiredViewAsType(source, R.id.btn_pdelete_four, "field 'btnPdeleteFour'", TextView.class);
    target.reFour = Utils.findRequiredViewAsType(source, R.id.re_four, "field 'reFour'", RelativeLayout.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.btnPdeleteFive = Utils.findRequiredViewAsType(source, R.id.btn_pdelete_five, "field 'btnPdeleteFive'", TextView.class);
    target.reFive = Utils.findRequiredViewAsType(source, R.id.re_five, "field 'reFive'", RelativeLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
    // The five _lay views are bound for clicks alone and are not stored on the activity, so their
    // only references here are the Click fields.
    view = Utils.findRequiredView(source, R.id.btn_pdelete_one_lay, "method 'onViewClicked'");
    btnPdeleteOneLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pdelete_two_lay, "method 'onViewClicked'");
    btnPdeleteTwoLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pdelete_three_lay, "method 'onViewClicked'");
    btnPdeleteThreeLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pdelete_four_lay, "method 'onViewClicked'");
    btnPdeleteFourLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pdelete_five_lay, "method 'onViewClicked'");
    btnPdeleteFiveLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceClothCategoryActivity target = this.target;
    // Reading and nulling target before clearing anything means a second unbind fails at once with
    // this exception instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after release; activity
    // code that uses them after unbind will find null.
    target.tvTitle = null;
    target.imageView1 = null;
    target.relativeBack = null;
    target.tvRight = null;
    target.relactiveRegistered = null;
    target.headTop = null;
    target.searchImg = null;
    target.editSearch = null;
    target.btnSearchCleanInput = null;
    target.searchBar = null;
    target.btnCancel = null;
    target.seachLayout = null;
    target.tvOne = null;
    target.btnPdeleteOne = null;
    target.reOne = null;
    target.tvTwo = null;
    target.btnPdeleteTwo = null;
    target.reTwo = null;
    target.tvThree = null;
    target.btnPdeleteThree = null;
    target.reThree = null;
    target.tvFour = null;
    target.btnPdeleteFour = null;
    target.reFour = null;
    target.tvFive = null;
    target.btnPdeleteFive = null;
    target.reFive = null;
    target.recyclerList = null;

    // Each view's listener is removed before its field is cleared, because the field is needed to
    // reach the view; this drops the anonymous listener's reference to the activity.
    relativeBackClick.setOnClickListener(null);
    relativeBackClick = null;
    relactiveRegisteredClick.setOnClickListener(null);
    relactiveRegisteredClick = null;
    btnPdeleteOneLayClick.setOnClickListener(null);
    btnPdeleteOneLayClick = null;
    btnPdeleteTwoLayClick.setOnClickListener(null);
    btnPdeleteTwoLayClick = null;
    btnPdeleteThreeLayClick.setOnClickListener(null);
    btnPdeleteThreeLayClick = null;
    btnPdeleteFourLayClick.setOnClickListener(null);
    btnPdeleteFourLayClick = null;
    btnPdeleteFiveLayClick.setOnClickListener(null);
    btnPdeleteFiveLayClick = null;
  }
}
