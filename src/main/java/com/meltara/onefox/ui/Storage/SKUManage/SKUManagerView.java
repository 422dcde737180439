/*
 * Callbacks the presenter uses to hand category lists, a first SKU page, and later SKU pages to
 * the screen.
 */
package com.meltara.onefox.ui.Storage.SKUManage;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Storage.StatisticsClasses;

import java.util.List;

public interface SKUManagerView extends BaseView {
    void setAllClasses(List<StatisticsClasses> statisticsClasses);

    void setSKUList(SKUManager skuManager);

    void setSKUListMore(List<Lable> skuList);
}
