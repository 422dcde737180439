/*
 * Callbacks through which CustomerDetailPresenter delivers a member's detail, purchase history and
 * refund/exchange history, alongside the loading, message and re-login calls inherited from
 * BaseView.
 */
package com.meltara.onefox.ui.customer.CustomerDetail;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.HomePage.pay.Order;
import com.meltara.onefox.ui.customer.Customer;

import java.util.List;

public interface CustomerDetailView extends BaseView {
    void customerDeatail(BaseData<Customer> customer);

    void setVipConsumeHis(List<Order> orderList);

    void setvipRefundable(List<Order> orderList);
}
