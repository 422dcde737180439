/*
 * Success callbacks that AddressPresenter calls on the address screen; the loading, message and
 * login callbacks come from BaseView.
 */
package com.meltara.onefox.ui.my.address;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

import java.util.List;

public interface AddressView extends BaseView {
    void getAddressSuccess(List<Address> content);
    void getDeleteAddress(BaseData content);
    void getDefAddressData(BaseData data);
}
