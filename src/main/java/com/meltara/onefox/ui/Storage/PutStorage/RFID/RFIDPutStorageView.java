/*
 * Callbacks the storage history presenter uses: one for the first page, one for each further page,
 * and one for an entry whose deletion the server accepted.
 */
package com.meltara.onefox.ui.Storage.PutStorage.RFID;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.HomePage.TakeStock.history.TakeStock;

import java.util.List;

public interface RFIDPutStorageView extends BaseView {

    void setCache(List<TakeStock> bean);

    void setMoreCache(List<TakeStock> bean);

    void getDeleteStorageHistory(TakeStock bean);

}
