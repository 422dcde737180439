/*
 * Connects a PutStorageDetailAdapter.ViewHolder to the views of one inflated row, and later
 * disconnects it. The constructor is reached through ButterKnife.bind(this, itemView) in the
 * holder's constructor. It fills each holder field from the row view. unbind reverses this by
 * nulling the same fields. Both lists of fields must stay in step with the holder's @BindView
 * fields and with the ids in the row layout.
 */
package com.meltara.onefox.ui.Storage.PutStorage.RFID.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltara.onefox.R;

public class PutStorageDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and a null value marks the binding as
   * cleared.
   */
  private PutStorageDetailAdapter.ViewHolder target;

  @UiThread
  public PutStorageDetailAdapter$ViewHolder_ViewBinding(PutStorageDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds a view by id under source and casts it to the given class. A missing id,
    // or a view of another type, makes the lookup throw, and the quoted text names the field in
    // that error. So a layout without, say, lookSukLay fails when the holder is created, not on
    // the first bind.
    target.proImager = Utils.findRequiredViewAsType(source, R.id.proImager, "field 'proImager'", ImageView.class);
    target.proTitle = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'proTitle'", TextView.class);
    target.proOriginalPrice = Utils.findRequiredViewAsType(source, R.id.pro_original_price, "field 'proOriginalPrice'", TextView.class);
    target.proCode = Utils.findRequiredViewAsType(source, R.id.pro_code, "field 'proCode'", TextView.class);
    target.proDetail = Utils.findRequiredViewAsType(source, R.id.pro_detail, "field 'proDetail'", TextView.class);
    target.proNum = Utils.findRequiredViewAsType(source, R.id.pro_num, "field 'proNum'", TextView.class);
    target.proOriginalPrice1 = Utils.findRequiredViewAsType(source, R.id.pro_original_price1, "field 'proOriginalPrice1'", TextView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", RelativeLayout.class);
    target.actualNum = Utils.findRequiredViewAsType(source, R.id.actualNum, "field 'actualNum'", TextView.class);
    target.expectNum = Utils.findRequiredViewAsType(source, R.id.expectNum, "field 'expectNum'", TextView.class);
    target.differencesNum = Utils.findRequiredViewAsType(source, R.id.differencesNum, "field 'differencesNum'", TextView.class);
    target.inventoryLayout = Utils.findRequiredViewAsType(source, R.id.inventoryLayout, "field 'inventoryLayout'", LinearLayout.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", RelativeLayout.class);
    target.proCodeTitle = Utils.findRequiredViewAsType(source, R.id.pro_code_title, "field 'proCodeTitle'", TextView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", TextView.class);
    target.unitPrice1 = Utils.findRequiredViewAsType(source, R.id.unit_price1, "field 'unitPrice1'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    target.lookSukLay = Utils.findRequiredViewAsType(source, R.id.lookSukLay, "field 'lookSukLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutStorageDetailAdapter.ViewHolder target = this.target;
    // A second call to unbind ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a call that fails partway still counts as unbound.
    this.target = null;

    // Nulling every view field means the holder no longer keeps the row's views reachable through
    // these references.
    target.proImager = null;
    target.proTitle = null;
    target.proOriginalPrice = null;
    target.proCode = null;
    target.proDetail = null;
    target.proNum = null;
    target.proOriginalPrice1 = null;
    target.detailLayout = null;
    target.actualNum = null;
    target.expectNum = null;
    target.differencesNum = null;
    target.inventoryLayout = null;
    target.centerLayout = null;
    target.proCodeTitle = null;
    target.look = null;
    target.unitPrice1 = null;
    target.itemLayout = null;
    target.lookSukLay = null;
  }
}
