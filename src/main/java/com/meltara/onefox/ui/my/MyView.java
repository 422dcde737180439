/*
 * Lets MyPresenter hand a successfully loaded shop record to the screen.
 */
package com.meltara.onefox.ui.my;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.ShopInfo.ShopInfo;

public interface MyView extends BaseView {
    void setShopInfo(BaseData<ShopInfo> baseData);

}
