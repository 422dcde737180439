/*
 * Success callbacks for a rename (setShopNameOK) or a member update (updataOK), added to
 * BaseView's hooks.
 */
package com.meltara.onefox.ui.ShopInfo.edit_shopname;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

public interface EditShopNameView extends BaseView {
    void setShopNameOK(BaseData result);
    void updataOK(BaseData result);
}
