/*
 * Callback through which SeachCustomerPresenter hands a successful search response to the screen.
 */
package com.meltara.onefox.ui.customer.SeachCustomer;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.customer.Customer;

import java.util.List;

public interface SeachCustomerView extends BaseView{

    void seachCustomer(BaseData<List<Customer>> result);
}
