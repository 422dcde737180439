/*
 * Callbacks through which the presenter reports a saved phone number or an updated customer
 * record.
 */
package com.meltara.onefox.ui.ShopInfo.edit_phone;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

public interface EditPhoneView extends BaseView {
    public void setPhoneOK(BaseData data);
    public void updataOK(BaseData data);
}
