/*
 * Screen contract, on top of BaseView, that receives a loaded OrderInfo.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.orderInfo;

import com.meltara.onefox.base.view.BaseView;

public interface OrderInfoView extends BaseView {
    void setOrderInfo(OrderInfo info);
}
