/*
 * Callbacks that the add and edit customer presenter uses to hand each kind of successful reply
 * back to the screen, on top of those inherited from BaseView.
 */
package com.meltara.onefox.ui.customer.addCustomer;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.customer.Customer;
import com.meltara.onefox.ui.customer.MemberGrade;

import java.util.List;

public interface AddCustomerView extends BaseView {
    void saveCistomer(NewCustomer customer);

    void customerDeatail(BaseData<Customer> data);

    void updataOK(BaseData data);

    void uploadImage(String path);

    void deleteVIP();
    void setvipLevelList(List<MemberGrade> list);
}
