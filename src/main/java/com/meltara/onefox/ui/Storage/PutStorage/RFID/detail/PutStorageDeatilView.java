/*
 * Callbacks for the history detail screen: one for a first page of product lines and one for each
 * further page.
 */
package com.meltara.onefox.ui.Storage.PutStorage.RFID.detail;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.Product_SKU;

import java.util.List;

public interface PutStorageDeatilView extends BaseView {
    void getHistoryData(List<Product_SKU> data);

    void getMoreHistoryData(List<Product_SKU> data);

}
