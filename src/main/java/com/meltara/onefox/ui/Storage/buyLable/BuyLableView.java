/*
 * Callbacks the presenter uses to deliver results: a first SKU page, further pages as Lable lists,
 * all statistic classes, and a completed deletion. The loading, message and login-token calls come
 * from BaseView.
 */
package com.meltara.onefox.ui.Storage.buyLable;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Storage.SKUManage.SKUManager;
import com.meltara.onefox.ui.Storage.StatisticsClasses;

import java.util.List;

public interface BuyLableView extends BaseView {


    void setSKUList(SKUManager response);

    void setSKUListMore(List<Lable> skuList);

    void setAllClasses(List<StatisticsClasses> content);

    void setDeleteSku();
}
