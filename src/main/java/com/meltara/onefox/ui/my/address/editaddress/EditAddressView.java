/*
 * Callbacks the presenter uses to report a finished address change and the loaded province tree to
 * the screen.
 */
package com.meltara.onefox.ui.my.address.editaddress;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

import java.util.ArrayList;

public interface EditAddressView extends BaseView {
    void successAddress(BaseData bean);//成功添加、编辑或删除的方法
    void getProvinces(ArrayList<ProvinceBean> provinces);//获取省市区信息
}
