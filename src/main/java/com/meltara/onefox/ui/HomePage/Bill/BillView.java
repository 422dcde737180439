/*
 * Callbacks the presenter calls: setProduct for each product found by a scan, plus one method per
 * request result. saveCacherOK serves both staging saves, and loading, messages and token failure
 * come from BaseView.
 */
package com.meltara.onefox.ui.HomePage.Bill;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.HomePage.returns_goods.ReturnBaseBean;
import com.meltara.onefox.ui.Product_SKU;

import java.util.List;

public interface BillView extends BaseView {
    void setProduct(Product_SKU product);
    void createOrderOK(BaseData<CreateOrder> orderResult);
    void savestarageOK(BaseData result);
    void saveCacherOK(BaseData result);
    void getHistoryData(List<Product_SKU> dataList);
    void getTaskHistoryData(List<Product_SKU> dataList);
    void inventorySubmissionOK(BaseData result);
    void createReturnOrderOK(BaseData<ReturnBaseBean> result);
}
