/*
 * Callbacks the return detail presenter drives: setInfo receives the detail, payOK the payment
 * confirmation, getShopBuyOrder the shop purchase info, and PaySuecces the whole payment-result
 * response.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.detail;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.HomePage.pay.PaySuccess;
import com.meltara.onefox.ui.HomePage.pay.PaySuecces;
import com.meltara.onefox.ui.HomePage.returns_goods.ReturnBaseBean;
import com.meltara.onefox.ui.ShopBuyInfor;

public interface ReturnDetailView extends BaseView {
    void payOK(PaySuccess bean);

    void setInfo(ReturnBaseBean bean);
    void getShopBuyOrder(ShopBuyInfor bean);

    void PaySuecces(BaseData<PaySuecces> baseData);
}
