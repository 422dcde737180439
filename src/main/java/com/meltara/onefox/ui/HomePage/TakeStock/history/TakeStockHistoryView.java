/*
 * Callbacks the stock-take history presenter makes with pages of records and after a delete.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.history;

import com.meltara.onefox.base.view.BaseView;

/**
 * 功能：盘点历史View
 */
public interface TakeStockHistoryView extends BaseView {
    /**
     * Called with page 0 after each first load.
     */
    void getTakeHistoryData(TakeStockBean bean);

    /**
     * Called with each later page.
     */
    void getMoreTakeHistoryData(TakeStockBean bean);

    void getDeleteTakeHistoryData();
}
