/*
 * Receives the presenter's successful results; loading, messages and token failure come from the
 * inherited BaseView.
 */
package com.meltara.onefox.ui.Storage.buyLable.confirm;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.ShopBuyInfor;

public interface ConfirmBuyLableView extends BaseView {

    void setAddressAndCost(BuyLableAboutInfo data);

    void insertTagOrderOK(BaseData data);

    void getShopBuyLabel(ShopBuyInfor data);
}
