/*
 * Declares two callbacks that hand a TaskStockDetail result to a view extending BaseView.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.detail;

import com.meltara.onefox.base.view.BaseView;

public interface TaskStockDeatilView extends BaseView {

    void getHistoryData(TaskStockDetail taskStockBean);

    void getMoreHistoryData(TaskStockDetail taskStockDetail);

}
