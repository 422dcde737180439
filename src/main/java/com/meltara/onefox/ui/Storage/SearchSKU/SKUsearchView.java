/*
 * Callbacks the presenter uses to deliver SKU lists: searchOK gets a new search's first page, and
 * setMoreOK gets each later page.
 */
package com.meltara.onefox.ui.Storage.SearchSKU;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.Lable;

import java.util.List;

public interface SKUsearchView extends BaseView {
    void setMoreOK(List<Lable> info);
    void searchOK(List<Lable> info);
}
