/*
 * Callbacks through which the presenter hands the first or next page of the member or sales report
 * to the screen.
 */
package com.meltara.onefox.ui.HomePage.statement.dataReport;

import com.meltara.onefox.base.view.BaseView;

public interface DataReportView extends BaseView {
  void getCustomerChart(MembersBean content);

  void getMoreCustomerChart(MembersBean content);

  void getSalerChart(SaleChartBean content);

  void getMoreSalerChart(SaleChartBean content);
}
