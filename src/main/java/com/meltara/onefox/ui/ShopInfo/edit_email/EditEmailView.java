/*
 * Callbacks through which the presenter reports a saved email or an updated customer record.
 */
package com.meltara.onefox.ui.ShopInfo.edit_email;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

public interface EditEmailView extends BaseView {
    public void setEmilOK(BaseData data);
    public void updataOK(BaseData data);
}
