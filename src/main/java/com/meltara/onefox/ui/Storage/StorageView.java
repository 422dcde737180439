/*
 * The view contract the presenter uses to deliver the storage statistics list, on top of the
 * BaseView callbacks.
 */
package com.meltara.onefox.ui.Storage;

import com.meltara.onefox.base.view.BaseView;

import java.util.List;

public interface StorageView extends BaseView {
    void setstorageData(List<StatisticsClasses> list);
}
