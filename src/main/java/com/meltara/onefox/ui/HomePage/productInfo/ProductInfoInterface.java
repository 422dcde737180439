/*
 * View contract through which the presenter delivers a loaded SKU's details.
 */
package com.meltara.onefox.ui.HomePage.productInfo;

import com.meltara.onefox.base.view.BaseView;

public interface ProductInfoInterface extends BaseView {
    void setSKUinfo(SKUInfo info);
}
