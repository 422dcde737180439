/*
 * Callbacks the history presenter makes on its view with first-page, next-page and deletion
 * results.
 */
package com.meltara.onefox.ui.HomePage.TakeStock;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.HomePage.TakeStock.history.TakeStockBean;

/**
 * 功能：盘点历史View
 */

public interface TakeStockStagingView extends BaseView {
    void getTakeHistoryData(TakeStockBean bean);
    void getMoreTakeHistoryData(TakeStockBean bean);
    void getDeleteTakeHistoryData();
}
