/*
 * Declares the callbacks the order payment presenter uses for shop info, payment status results
 * and a confirmed payment.
 */
package com.meltara.onefox.ui.HomePage.pay;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.ShopBuyInfor;

public interface OrderPayView extends BaseView{
    void getShopBuyOrder(ShopBuyInfor shopBuyInfor);

    void PaySuecces(BaseData<PaySuecces> paySueccesBaseData);

    void saveOrderOK(PaySuccess paySuccess);
}
