/*
 * Screen contract for the sales report: BaseView callbacks plus chart data delivery.
 */
package com.meltara.onefox.ui.HomePage.statement;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.HomePage.statement.dataReport.SaleChartBean;

public interface StatementView extends BaseView{
    /**
     * StatementPresenter calls this with the content of a code-0 reply.
     */
    void setChartDatas(SaleChartBean saleChartBean);
}
