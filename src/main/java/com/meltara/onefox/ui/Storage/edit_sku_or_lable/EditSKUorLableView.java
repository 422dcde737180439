/*
 * Callbacks EditSKUorLablePresenter uses to deliver each request result: the category list, SKU
 * details, the add and update responses, and an uploaded image string with its slot position.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Storage.StatisticsClasses;

import java.util.List;

public interface EditSKUorLableView extends BaseView {


    void setAllClasses(List<StatisticsClasses> mList);


    void setSKUinfo(Lable lable);

    void saveOK(BaseData stringBaseData);

    void editOK(BaseData stringBaseData);

    void uploadImage(String img_url, int pos);


}
