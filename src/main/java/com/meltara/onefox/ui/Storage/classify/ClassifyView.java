/*
 * Receives the results of the classify presenter, with one method for a first page and one for
 * each further page.
 */
package com.meltara.onefox.ui.Storage.classify;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.Storage.SKUManage.SKUManager;

public interface ClassifyView extends BaseView {
    /**
     * 获取门店商品
     */
    void setClothesList(SKUManager skuManager);

    /**
     * 加载更多
     */
    void setMoreClothesList(SKUManager skuManager);
}
