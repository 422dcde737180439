/*
 * Screen contract with four callbacks, each taking a HIstoryBean, for order and return-order list
 * results.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.history;

import com.meltara.onefox.base.view.BaseView;

public interface OrderHistoryView extends BaseView {
    void setOrders(HIstoryBean bean);

    void setMoreOrders(HIstoryBean bean);

    void getReturnOrderList(HIstoryBean bean);

    void getMoreReturnOrderList(HIstoryBean bean);

}
