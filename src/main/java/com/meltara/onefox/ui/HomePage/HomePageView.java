/*
 * Callbacks HomePagePresenter uses to hand the screen a first page of today's sales, a further
 * page, and the sales chart data.
 */
package com.meltara.onefox.ui.HomePage;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.HomePage.statement.dataReport.SaleChartBean;
import com.meltara.onefox.ui.Product_SKU;

import java.util.List;

public interface HomePageView extends BaseView {
    void setTodayData(List<Product_SKU> listBaseData);
    void setmoreTodayData(List<Product_SKU> listBaseData);
    void setChartDatas(SaleChartBean saleChartBean);
}
