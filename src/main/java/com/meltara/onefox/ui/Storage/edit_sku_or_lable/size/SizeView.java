/*
 * Callbacks SizePresenter uses to deliver size lists, sub-size data and custom-size confirmation.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.size;

import com.meltara.onefox.base.view.BaseView;

import java.util.List;

public interface SizeView extends BaseView{
    void setNorms(List<CSize> beans);
    void setBodilys(BaseSize beans);
    void setHeights(BaseSize beans);
    void setWaistlines(BaseSize beans);
    void setCustomerAddSize();
}
