/*
 * Callbacks the presenter uses to hand over the province list and report a successful address
 * save.
 */
package com.meltara.onefox.ui.ShopInfo.editLoaction;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.my.address.editaddress.ProvinceBean;

import java.util.ArrayList;

public interface EditLoactionView extends BaseView {

    void getProvinces(ArrayList<ProvinceBean> response);

    void setShopAddressOK(BaseData response);
}
