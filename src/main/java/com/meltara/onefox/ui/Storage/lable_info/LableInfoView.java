/*
 * Screen contract for loaded SKU details; loading, message and login-expiry callbacks come from
 * BaseView.
 */
package com.meltara.onefox.ui.Storage.lable_info;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.HomePage.productInfo.SKUInfo;

public interface LableInfoView extends BaseView {
    void setSKUinfo(SKUInfo skuInfo);
}
