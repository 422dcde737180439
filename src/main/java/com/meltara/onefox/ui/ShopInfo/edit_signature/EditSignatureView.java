/*
 * Adds setPSOK, the success callback the presenter calls after a signature is saved.
 */
package com.meltara.onefox.ui.ShopInfo.edit_signature;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

public interface EditSignatureView extends BaseView {

  void setPSOK(BaseData data);

}
